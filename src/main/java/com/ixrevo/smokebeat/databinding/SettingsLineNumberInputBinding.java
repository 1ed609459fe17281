/*
 * Holds the edit field and two labels of the settings_line_number_input layout as final view
 * references, with static factories that inflate that layout or attach to a view already inflated
 * from it. Each overload without a component argument forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(), and the twins hand the layout id to ViewDataBinding,
 * which builds and returns the concrete binding.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrevo.smokebeat.R;

public abstract class SettingsLineNumberInputBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText settingsLineEditText;

  @NonNull
  public final TextView settingsLineNumberCategory;

  @NonNull
  public final TextView settingsLineNumberTextLabel;

  /**
   * Subclasses pass the views they found in the inflated tree, and because the fields are final
   * these references cannot change for the life of the binding.
   */
  protected SettingsLineNumberInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText settingsLineEditText,
      TextView settingsLineNumberCategory, TextView settingsLineNumberTextLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsLineEditText = settingsLineEditText;
    this.settingsLineNumberCategory = settingsLineNumberCategory;
    this.settingsLineNumberTextLabel = settingsLineNumberTextLabel;
  }

  @NonNull
  public static SettingsLineNumberInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsLineNumberInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the new tree is added to root; otherwise root
    // only supplies layout parameters.
    return ViewDataBinding.<SettingsLineNumberInputBinding>inflateInternal(inflater, R.layout.settings_line_number_input, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsLineNumberInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsLineNumberInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated with no parent, so it gets no parent layout parameters until the caller
    // adds it to a container.
    return ViewDataBinding.<SettingsLineNumberInputBinding>inflateInternal(inflater, R.layout.settings_line_number_input, null, false, component);
  }

  public static SettingsLineNumberInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsLineNumberInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from settings_line_number_input, since the binding
    // is looked up by that layout id.
    return (SettingsLineNumberInputBinding)bind(component, view, R.layout.settings_line_number_input);
  }
}
