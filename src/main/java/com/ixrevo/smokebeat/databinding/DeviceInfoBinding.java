/*
 * Abstract binding for the device info screen. It holds the seven views and the included toolbar's
 * binding as final fields, and offers static factories that inflate or bind the device_info
 * layout. Each overload without a component passes DataBindingUtil's default component to its
 * component-taking sibling. That sibling hands R.layout.device_info to ViewDataBinding, and the
 * concrete subclass built there fills every field once through the protected constructor.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrevo.smokebeat.R;

/**
 * Binding for R.layout.device_info: the connected device details.
 */
public abstract class DeviceInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView deviceBatteryStatus;

  @NonNull
  public final TextView deviceConnectionStatus;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final AppCompatButton deviceInfoUpair;

  @NonNull
  public final TextView deviceLastConnected;

  @NonNull
  public final TextView deviceManufacture;

  @NonNull
  public final TextView deviceName;

  /**
   * The binding of the included toolbar layout, not a view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Fields are set once from views the subclass has already looked up. _localFieldCount sizes the
   * observer slots in ViewDataBinding; the subclass passes 1 so the toolbar binding can be
   * watched.
   */
  protected DeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deviceBatteryStatus,
      TextView deviceConnectionStatus,
      ImageView deviceImage,
      AppCompatButton deviceInfoUpair,
      TextView deviceLastConnected,
      TextView deviceManufacture,
      TextView deviceName,
      ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceBatteryStatus = deviceBatteryStatus;
    this.deviceConnectionStatus = deviceConnectionStatus;
    this.deviceImage = deviceImage;
    this.deviceInfoUpair = deviceInfoUpair;
    this.deviceLastConnected = deviceLastConnected;
    this.deviceManufacture = deviceManufacture;
    this.deviceName = deviceName;
    this.toolbar = toolbar;
  }

  /**
   * With attachToRoot false, root only supplies layout params for the inflated root view, and the
   * view is not added to it.
   */
  @NonNull
  public static DeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceInfoBinding>inflateInternal(inflater, R.layout.device_info, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned root has no parent and no
   * layout params taken from a container.
   */
  @NonNull
  @Deprecated
  public static DeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceInfoBinding>inflateInternal(inflater, R.layout.device_info, null, false, component);
  }

  /**
   * The view must be the root of an inflated device_info layout. The result is the binding that
   * ViewDataBinding returns for that view, cast to this type.
   */
  public static DeviceInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeviceInfoBinding)bind(component, view, R.layout.device_info);
  }
}
