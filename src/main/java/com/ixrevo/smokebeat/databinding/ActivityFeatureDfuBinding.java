/*
 * Gives typed entry points for the firmware update screen. Each inflate or bind overload ends in a
 * base class call keyed by R.layout.activity_feature_dfu, and the overloads without a component
 * pass the default from DataBindingUtil. The concrete binding object is produced by that base
 * machinery, not by these methods.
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
 * Binding for R.layout.activity_feature_dfu: the firmware update screen. It has no views with ids.
 */
public abstract class ActivityFeatureDfuBinding extends ViewDataBinding {
  protected ActivityFeatureDfuBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityFeatureDfuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeatureDfuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With a non-null root and false,
    // root only supplies layout parameters.
    return ViewDataBinding.<ActivityFeatureDfuBinding>inflateInternal(inflater, R.layout.activity_feature_dfu, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeatureDfuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeatureDfuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root view's layout parameters from the file are not resolved against
    // any parent.
    return ViewDataBinding.<ActivityFeatureDfuBinding>inflateInternal(inflater, R.layout.activity_feature_dfu, null, false, component);
  }

  public static ActivityFeatureDfuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeatureDfuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout.
    return (ActivityFeatureDfuBinding)bind(component, view, R.layout.activity_feature_dfu);
  }
}
