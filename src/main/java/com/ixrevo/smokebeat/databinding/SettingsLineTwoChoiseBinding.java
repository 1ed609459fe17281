/*
 * Holds the label, two value TextViews and a separator View from the settings_line_two_choise
 * layout, with static factories that inflate it or bind to an existing view of it. Each overload
 * lacking a component forwards to a deprecated twin with DataBindingUtil.getDefaultComponent().
 * The twins call ViewDataBinding with R.layout.settings_line_two_choise, which builds the binding.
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

public abstract class SettingsLineTwoChoiseBinding extends ViewDataBinding {
  @NonNull
  public final View settingsLineSeparator;

  @NonNull
  public final TextView settingsLineTwoValuesLabel;

  @NonNull
  public final TextView settingsLineValue1;

  @NonNull
  public final TextView settingsLineValue2;

  /**
   * The three TextView parameters share a type, so a subclass must keep the order label, first
   * value, second value, or the fields will point at the wrong views.
   */
  protected SettingsLineTwoChoiseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View settingsLineSeparator, TextView settingsLineTwoValuesLabel,
      TextView settingsLineValue1, TextView settingsLineValue2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsLineSeparator = settingsLineSeparator;
    this.settingsLineTwoValuesLabel = settingsLineTwoValuesLabel;
    this.settingsLineValue1 = settingsLineValue1;
    this.settingsLineValue2 = settingsLineValue2;
  }

  @NonNull
  public static SettingsLineTwoChoiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsLineTwoChoiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the tree is added to root; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<SettingsLineTwoChoiseBinding>inflateInternal(inflater, R.layout.settings_line_two_choise, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsLineTwoChoiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsLineTwoChoiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, returning the tree detached.
    return ViewDataBinding.<SettingsLineTwoChoiseBinding>inflateInternal(inflater, R.layout.settings_line_two_choise, null, false, component);
  }

  public static SettingsLineTwoChoiseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsLineTwoChoiseBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from settings_line_two_choise, since that layout id selects the
    // binding before the cast.
    return (SettingsLineTwoChoiseBinding)bind(component, view, R.layout.settings_line_two_choise);
  }
}
