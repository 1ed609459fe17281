/*
 * Holds the label, SeekBar, value text and ConstraintLayout wrapper of the
 * settings_line_slider_input layout as final references. Static inflate overloads create the row
 * from that layout, and bind overloads attach to one already inflated. Every overload lacking a
 * component forwards to a deprecated twin with DataBindingUtil.getDefaultComponent(), and the
 * twins call ViewDataBinding with the layout id.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrevo.smokebeat.R;

public abstract class SettingsLineSliderInputBinding extends ViewDataBinding {
  @NonNull
  public final TextView settingsSliderLabel;

  @NonNull
  public final SeekBar settingsSliderSlider;

  @NonNull
  public final TextView settingsSliderValue;

  @NonNull
  public final ConstraintLayout settingsSliderWrapper;

  /**
   * Parameter order is label, slider, value, wrapper; subclasses must keep exactly this order,
   * because the two TextView parameters share a type and could be swapped without a compile error.
   */
  protected SettingsLineSliderInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView settingsSliderLabel, SeekBar settingsSliderSlider,
      TextView settingsSliderValue, ConstraintLayout settingsSliderWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsSliderLabel = settingsSliderLabel;
    this.settingsSliderSlider = settingsSliderSlider;
    this.settingsSliderValue = settingsSliderValue;
    this.settingsSliderWrapper = settingsSliderWrapper;
  }

  @NonNull
  public static SettingsLineSliderInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsLineSliderInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the row is added to root; otherwise root
    // only informs layout parameters.
    return ViewDataBinding.<SettingsLineSliderInputBinding>inflateInternal(inflater, R.layout.settings_line_slider_input, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsLineSliderInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsLineSliderInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the row is returned detached.
    return ViewDataBinding.<SettingsLineSliderInputBinding>inflateInternal(inflater, R.layout.settings_line_slider_input, null, false, component);
  }

  public static SettingsLineSliderInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsLineSliderInputBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Only a view from settings_line_slider_input resolves to this binding type, so the cast
    // expects the view to come from that layout.
    return (SettingsLineSliderInputBinding)bind(component, view, R.layout.settings_line_slider_input);
  }
}
