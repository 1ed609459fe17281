/*
 * Gives the row_item_statistic layout a single typed field, the tvDate TextView. The inflate
 * overloads create the view tree and bind wraps one already created. All of them end in
 * ViewDataBinding calls keyed by R.layout.row_item_statistic, and the forms without a component
 * use DataBindingUtil's default.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrevo.smokebeat.R;

public abstract class RowItemStatisticBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDate;

  /**
   * Keeps the one view reference once the superclass has the root.
   */
  protected RowItemStatisticBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDate = tvDate;
  }

  @NonNull
  public static RowItemStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowItemStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; with attachToRoot false it only supplies layout parameters.
    return ViewDataBinding.<RowItemStatisticBinding>inflateInternal(inflater, R.layout.row_item_statistic, root, attachToRoot, component);
  }

  @NonNull
  public static RowItemStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowItemStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must add the returned root view itself.
    return ViewDataBinding.<RowItemStatisticBinding>inflateInternal(inflater, R.layout.row_item_statistic, null, false, component);
  }

  public static RowItemStatisticBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowItemStatisticBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for views already inflated from this layout.
    return (RowItemStatisticBinding)bind(component, view, R.layout.row_item_statistic);
  }
}
