/*
 * Holds the views of the device connection layout as public final fields set once by the subclass
 * constructor. The views are a checkbox for clearing band data, band, watch and not-now buttons, a
 * prompt text and an image. Static inflate overloads inflate R.layout.device_connecion_fragment
 * through inflateInternal, with the short forms supplying DataBindingUtil's default component.
 * bind wraps a view already inflated from that layout.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrevo.smokebeat.R;

/**
 * Binding for R.layout.device_connecion_fragment: the device choice before connecting.
 */
public abstract class DeviceConnecionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox clearBandData;

  @NonNull
  public final AppCompatButton deviceConnectionBand;

  @NonNull
  public final AppCompatButton deviceConnectionNotNow;

  @NonNull
  public final AppCompatButton deviceConnectionWatch;

  @NonNull
  public final TextView selectDeviceText;

  @NonNull
  public final AppCompatImageView watchBandImage;

  /**
   * The parameters are in field-name order. The subclass must pass the mapped views in this same
   * order, for example the CheckBox first even though it sits in slot 5.
   */
  protected DeviceConnecionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox clearBandData,
      AppCompatButton deviceConnectionBand,
      AppCompatButton deviceConnectionNotNow,
      AppCompatButton deviceConnectionWatch,
      TextView selectDeviceText,
      AppCompatImageView watchBandImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearBandData = clearBandData;
    this.deviceConnectionBand = deviceConnectionBand;
    this.deviceConnectionNotNow = deviceConnectionNotNow;
    this.deviceConnectionWatch = deviceConnectionWatch;
    this.selectDeviceText = selectDeviceText;
    this.watchBandImage = watchBandImage;
  }

  @NonNull
  public static DeviceConnecionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwarding to the four-argument form leaves one place that names the layout id for the case
    // with a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceConnecionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceConnecionFragmentBinding>inflateInternal(inflater, R.layout.device_connecion_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceConnecionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes through to the two-argument form, which inflates with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceConnecionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceConnecionFragmentBinding>inflateInternal(inflater, R.layout.device_connecion_fragment, null, false, component);
  }

  public static DeviceConnecionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceConnecionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to build for the view; the result is then
    // cast to this type.
    return (DeviceConnecionFragmentBinding)bind(component, view, R.layout.device_connecion_fragment);
  }
}
