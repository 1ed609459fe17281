/*
 * Holds typed references to the settings_line_action layout's AppCompatButton and its TextView
 * label. Inflation and binding both run through ViewDataBinding with
 * R.layout.settings_line_action. Each short overload fills in DataBindingUtil's default component
 * and calls the matching deprecated one. Both fields are final, so they point at the same views
 * for as long as the binding lives.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrevo.smokebeat.R;

public abstract class SettingsLineActionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton settingsLineActionButton;

  @NonNull
  public final TextView settingsLineActionLabel;

  /**
   * Fields are assigned after the superclass call, which must run first.
   */
  protected SettingsLineActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton settingsLineActionButton, TextView settingsLineActionLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsLineActionButton = settingsLineActionButton;
    this.settingsLineActionLabel = settingsLineActionLabel;
  }

  @NonNull
  public static SettingsLineActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsLineActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root can be null; when it is given and attachToRoot is false, it only sets layout
    // parameters.
    return ViewDataBinding.<SettingsLineActionBinding>inflateInternal(inflater, R.layout.settings_line_action, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsLineActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsLineActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent at all, and attachment is left to the caller.
    return ViewDataBinding.<SettingsLineActionBinding>inflateInternal(inflater, R.layout.settings_line_action, null, false, component);
  }

  public static SettingsLineActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsLineActionBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps views already built from settings_line_action.
    return (SettingsLineActionBinding)bind(component, view, R.layout.settings_line_action);
  }
}
