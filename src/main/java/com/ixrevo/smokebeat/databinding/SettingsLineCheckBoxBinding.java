/*
 * Binds the settings_line_check_box layout, giving a CheckBox and its TextView label as typed
 * final fields. Each inflate overload builds a new tree, and bind wraps an existing one. The
 * overloads without a component look up DataBindingUtil's default and delegate, while the
 * deprecated ones pass R.layout.settings_line_check_box to ViewDataBinding. Building the abstract
 * class is left to the subclass returned by that call.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrevo.smokebeat.R;

public abstract class SettingsLineCheckBoxBinding extends ViewDataBinding {
  @NonNull
  public final TextView checkboxSettingsLabel;

  @NonNull
  public final CheckBox settingsLineCheckBox;

  /**
   * Stores the label and the check box after the superclass keeps the root view and the
   * observed-slot count.
   */
  protected SettingsLineCheckBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView checkboxSettingsLabel, CheckBox settingsLineCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxSettingsLabel = checkboxSettingsLabel;
    this.settingsLineCheckBox = settingsLineCheckBox;
  }

  @NonNull
  public static SettingsLineCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsLineCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whether root becomes the parent depends on attachToRoot, and either way it can shape layout
    // parameters.
    return ViewDataBinding.<SettingsLineCheckBoxBinding>inflateInternal(inflater, R.layout.settings_line_check_box, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsLineCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsLineCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the check box row is not added anywhere yet.
    return ViewDataBinding.<SettingsLineCheckBoxBinding>inflateInternal(inflater, R.layout.settings_line_check_box, null, false, component);
  }

  public static SettingsLineCheckBoxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsLineCheckBoxBinding bind(@NonNull View view, @Nullable Object component) {
    // Converts an existing settings_line_check_box tree into its binding without inflating.
    return (SettingsLineCheckBoxBinding)bind(component, view, R.layout.settings_line_check_box);
  }
}
