/*
 * Exposes the views of dialog_statistics_list: the root ConstraintLayout, a RecyclerView for the
 * list, title and OK text views, and a divider view. It also provides the static inflate and bind
 * entry points for that layout. DialogStatisticsListBindingImpl fills these fields once, passing
 * the views in the order of the constructor parameters rather than the order of their slots. The
 * overloads without a component argument use DataBindingUtil's default component.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrevo.smokebeat.R;

public abstract class DialogStatisticsListBinding extends ViewDataBinding {
  /**
   * This field also holds the layout root, because the subclass passes slot 0, the root view, into
   * it.
   */
  @NonNull
  public final ConstraintLayout dialogBg;

  @NonNull
  public final RecyclerView rvListItems;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBottomLine;

  /**
   * The base constructor runs first, then each view is stored once in a final field.
   */
  protected DialogStatisticsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout dialogBg, RecyclerView rvListItems, TextView tvOk, TextView tvTitle,
      View vBottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogBg = dialogBg;
    this.rvListItems = rvListItems;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
    this.vBottomLine = vBottomLine;
  }

  @NonNull
  public static DialogStatisticsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root supplies only layout parameters and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStatisticsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogStatisticsListBinding>inflateInternal(inflater, R.layout.dialog_statistics_list, root, attachToRoot, component);
  }

  @NonNull
  public static DialogStatisticsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStatisticsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the dialog's root is returned without being attached
    // anywhere.
    return ViewDataBinding.<DialogStatisticsListBinding>inflateInternal(inflater, R.layout.dialog_statistics_list, null, false, component);
  }

  public static DialogStatisticsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogStatisticsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the base call is told that the view belongs to
    // R.layout.dialog_statistics_list.
    return (DialogStatisticsListBinding)bind(component, view, R.layout.dialog_statistics_list);
  }
}
