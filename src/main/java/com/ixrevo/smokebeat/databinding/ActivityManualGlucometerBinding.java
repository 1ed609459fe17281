/*
 * Typed entry points for the manual glucometer screen. Every overload funnels into a base class
 * inflate or bind call for R.layout.activity_manual_glucometer. Those without a component argument
 * use DataBindingUtil's default component, and the base class builds the concrete binding.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrevo.smokebeat.R;

/**
 * Binding for R.layout.activity_manual_glucometer: the manual glucometer screen. It has no views
 * with ids.
 */
public abstract class ActivityManualGlucometerBinding extends ViewDataBinding {
  /**
   * Zero-view constructor: the only state passed up is the component, the root and the observed
   * field count.
   */
  protected ActivityManualGlucometerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityManualGlucometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManualGlucometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root still supplies layout parameters, but the
    // tree is not added to it.
    return ViewDataBinding.<ActivityManualGlucometerBinding>inflateInternal(inflater, R.layout.activity_manual_glucometer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityManualGlucometerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManualGlucometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the call above, with no parent and no attachment.
    return ViewDataBinding.<ActivityManualGlucometerBinding>inflateInternal(inflater, R.layout.activity_manual_glucometer, null, false, component);
  }

  public static ActivityManualGlucometerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityManualGlucometerBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding class up by this layout id, so the view must come from that layout.
    return (ActivityManualGlucometerBinding)bind(component, view, R.layout.activity_manual_glucometer);
  }
}
