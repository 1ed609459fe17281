/*
 * Holds the label and its ConstraintLayout wrapper from the settings_line_section_input layout,
 * with static inflate and bind factories for that layout. Overloads without a component argument
 * forward to deprecated ones with DataBindingUtil.getDefaultComponent(). Those pass
 * R.layout.settings_line_section_input to ViewDataBinding so it can construct the matching
 * binding.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrevo.smokebeat.R;

public abstract class SettingsLineSectionInputBinding extends ViewDataBinding {
  @NonNull
  public final TextView settingsSliderLabel;

  @NonNull
  public final ConstraintLayout settingsSliderWrapper;

  /**
   * Receives the views already located by a subclass; _localFieldCount tells the base class how
   * many observable fields it will track.
   */
  protected SettingsLineSectionInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView settingsSliderLabel,
      ConstraintLayout settingsSliderWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsSliderLabel = settingsSliderLabel;
    this.settingsSliderWrapper = settingsSliderWrapper;
  }

  @NonNull
  public static SettingsLineSectionInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsLineSectionInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root and attachToRoot follow LayoutInflater rules: the tree joins root only when
    // attachToRoot is true and root is non-null.
    return ViewDataBinding.<SettingsLineSectionInputBinding>inflateInternal(inflater, R.layout.settings_line_section_input, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsLineSectionInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsLineSectionInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller must add the returned root to a parent itself.
    return ViewDataBinding.<SettingsLineSectionInputBinding>inflateInternal(inflater, R.layout.settings_line_section_input, null, false, component);
  }

  public static SettingsLineSectionInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsLineSectionInputBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view inflated from settings_line_section_input; the cast assumes the
    // binding found for that layout id is this type.
    return (SettingsLineSectionInputBinding)bind(component, view, R.layout.settings_line_section_input);
  }
}
