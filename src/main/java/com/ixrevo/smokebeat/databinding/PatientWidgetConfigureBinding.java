/*
 * Offers typed fields for the patient_widget_configure layout: a RecyclerView and the binding of
 * an included toolbar layout. Instances come from an inflate overload, which builds the views, or
 * from bind, which attaches to views already built. Both send R.layout.patient_widget_configure to
 * ViewDataBinding, and the overloads without a component first fetch DataBindingUtil's default.
 * The concrete subclass forwards invalidation and lifecycle calls to the toolbar binding.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrevo.smokebeat.R;

public abstract class PatientWidgetConfigureBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding, not a view; the toolbar's own views are read through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Stores the two references after the superclass has taken the root view and the observed-slot
   * count.
   */
  protected PatientWidgetConfigureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static PatientWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PatientWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the new tree is added to root right away.
    return ViewDataBinding.<PatientWidgetConfigureBinding>inflateInternal(inflater, R.layout.patient_widget_configure, root, attachToRoot, component);
  }

  @NonNull
  public static PatientWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PatientWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the tree without a parent and leaves attachment to the caller.
    return ViewDataBinding.<PatientWidgetConfigureBinding>inflateInternal(inflater, R.layout.patient_widget_configure, null, false, component);
  }

  public static PatientWidgetConfigureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PatientWidgetConfigureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reads the binding from an existing view tree instead of inflating one.
    return (PatientWidgetConfigureBinding)bind(component, view, R.layout.patient_widget_configure);
  }
}
