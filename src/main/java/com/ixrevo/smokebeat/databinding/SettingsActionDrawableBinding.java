/*
 * Binds the settings_action_drawable layout, exposing an AppCompatImageView and a TextView label
 * as final fields. A caller either inflates the layout with one of the inflate overloads or wraps
 * an existing tree with bind. The variants that take no component pass DataBindingUtil's default,
 * and every path hands R.layout.settings_action_drawable to ViewDataBinding, which supplies the
 * concrete subclass. Here settingsLineActionButton is typed as an image view, unlike the field of
 * the same name in SettingsLineActionBinding.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrevo.smokebeat.R;

public abstract class SettingsActionDrawableBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView settingsLineActionButton;

  @NonNull
  public final TextView settingsLineActionLabel;

  /**
   * Both views are set once and stay final for the binding's life.
   */
  protected SettingsActionDrawableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView settingsLineActionButton,
      TextView settingsLineActionLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsLineActionButton = settingsLineActionButton;
    this.settingsLineActionLabel = settingsLineActionLabel;
  }

  @NonNull
  public static SettingsActionDrawableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsActionDrawableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true makes root the parent of the new views at inflation.
    return ViewDataBinding.<SettingsActionDrawableBinding>inflateInternal(inflater, R.layout.settings_action_drawable, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsActionDrawableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsActionDrawableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout, inflated with no parent, so its root gets no layout parameters from one.
    return ViewDataBinding.<SettingsActionDrawableBinding>inflateInternal(inflater, R.layout.settings_action_drawable, null, false, component);
  }

  public static SettingsActionDrawableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsActionDrawableBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an already inflated settings_action_drawable tree to its binding.
    return (SettingsActionDrawableBinding)bind(component, view, R.layout.settings_action_drawable);
  }
}
