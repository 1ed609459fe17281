/*
 * Inflates or wraps the dialog_spinner_animation layout and returns its binding. The binding
 * exposes no view fields, so a caller uses it only as a handle on the root view and on the binding
 * lifecycle. The overloads without a component argument supply DataBindingUtil's default component
 * and forward to the overloads that name the layout id.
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

public abstract class DialogSpinnerAnimationBinding extends ViewDataBinding {
  /**
   * Takes no view arguments; DialogSpinnerAnimationBindingImpl keeps the root view in its own
   * private field.
   */
  protected DialogSpinnerAnimationBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogSpinnerAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSpinnerAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSpinnerAnimationBinding>inflateInternal(inflater, R.layout.dialog_spinner_animation, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSpinnerAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the three-argument form with no parent and attachToRoot false, so the root
    // comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSpinnerAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSpinnerAnimationBinding>inflateInternal(inflater, R.layout.dialog_spinner_animation, null, false, component);
  }

  public static DialogSpinnerAnimationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSpinnerAnimationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that already exists. The cast holds because the base call is told that the
    // layout is R.layout.dialog_spinner_animation.
    return (DialogSpinnerAnimationBinding)bind(component, view, R.layout.dialog_spinner_animation);
  }
}
