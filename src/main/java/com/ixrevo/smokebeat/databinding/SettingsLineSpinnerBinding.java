/*
 * Holds the Spinner and its label from the settings_line_spinner layout, with static inflate and
 * bind factories for that layout. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent() and delegate to deprecated twins. Those twins pass
 * R.layout.settings_line_spinner to ViewDataBinding to create the binding.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrevo.smokebeat.R;

public abstract class SettingsLineSpinnerBinding extends ViewDataBinding {
  @NonNull
  public final Spinner settingsLineSpinner;

  @NonNull
  public final TextView settingsLineSpinnerLabel;

  /**
   * Subclasses supply the spinner and label found in the inflated tree; both fields are final, so
   * the references stay fixed.
   */
  protected SettingsLineSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner settingsLineSpinner, TextView settingsLineSpinnerLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsLineSpinner = settingsLineSpinner;
    this.settingsLineSpinnerLabel = settingsLineSpinnerLabel;
  }

  @NonNull
  public static SettingsLineSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsLineSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root and attachToRoot follow LayoutInflater: the tree joins root only if attachToRoot is
    // true and root is non-null.
    return ViewDataBinding.<SettingsLineSpinnerBinding>inflateInternal(inflater, R.layout.settings_line_spinner, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsLineSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsLineSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and returns the tree detached.
    return ViewDataBinding.<SettingsLineSpinnerBinding>inflateInternal(inflater, R.layout.settings_line_spinner, null, false, component);
  }

  public static SettingsLineSpinnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsLineSpinnerBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from settings_line_spinner, since the binding is resolved from that
    // layout id before the cast.
    return (SettingsLineSpinnerBinding)bind(component, view, R.layout.settings_line_spinner);
  }
}
