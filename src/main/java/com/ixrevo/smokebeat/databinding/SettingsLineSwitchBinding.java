/*
 * Exposes the single SwitchCompat of the settings_line_switch layout, with static factories to
 * inflate that layout or bind to a view already inflated from it. Overloads without a component
 * forward to deprecated ones with DataBindingUtil.getDefaultComponent(). Those pass
 * R.layout.settings_line_switch to ViewDataBinding.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrevo.smokebeat.R;

public abstract class SettingsLineSwitchBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat settingsLineSwitch;

  /**
   * Only one view is exposed, and the switch reference is fixed once set here.
   */
  protected SettingsLineSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat settingsLineSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsLineSwitch = settingsLineSwitch;
  }

  @NonNull
  public static SettingsLineSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsLineSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the tree to root only when attachToRoot is true and root is non-null.
    return ViewDataBinding.<SettingsLineSwitchBinding>inflateInternal(inflater, R.layout.settings_line_switch, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsLineSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsLineSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree that the caller must add to a container.
    return ViewDataBinding.<SettingsLineSwitchBinding>inflateInternal(inflater, R.layout.settings_line_switch, null, false, component);
  }

  public static SettingsLineSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsLineSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from settings_line_switch, the layout id used to resolve the
    // binding.
    return (SettingsLineSwitchBinding)bind(component, view, R.layout.settings_line_switch);
  }
}
