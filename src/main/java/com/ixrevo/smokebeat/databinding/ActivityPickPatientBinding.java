/*
 * Typed view access for the patient picker: the FrameLayout that hosts a fragment and the included
 * toolbar's binding. The fields are set once by the subclass constructor. Each inflate or bind
 * overload goes through the base class for R.layout.activity_pick_patient, defaulting the
 * component to DataBindingUtil's when none is passed.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrevo.smokebeat.R;

/**
 * Binding for R.layout.activity_pick_patient: the patient picker: the toolbar and the fragment
 * container.
 */
public abstract class ActivityPickPatientBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * The binding of the included toolbar layout, not a view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * The subclass passes 1 as _localFieldCount, counting the toolbar binding as its one observed
   * field.
   */
  protected ActivityPickPatientBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer,
      ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityPickPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPickPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root. False with a non-null root only borrows root's
    // layout parameters.
    return ViewDataBinding.<ActivityPickPatientBinding>inflateInternal(inflater, R.layout.activity_pick_patient, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPickPatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPickPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment.
    return ViewDataBinding.<ActivityPickPatientBinding>inflateInternal(inflater, R.layout.activity_pick_patient, null, false, component);
  }

  public static ActivityPickPatientBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPickPatientBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by this layout id, so the view must have been inflated from it.
    return (ActivityPickPatientBinding)bind(component, view, R.layout.activity_pick_patient);
  }
}
