/*
 * Abstract base exposing the fragment container FrameLayout and the included toolbar's binding
 * from the band Wi-Fi main layout. Callers get an instance from the inflate overloads, which
 * inflate the layout, or from bind, which wraps an existing view. The overloads without a
 * component forward to the deprecated ones with DataBindingUtil's default component.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrevo.smokebeat.R;

/**
 * Binding for R.layout.activity_band_wifi_main: the Wi-Fi band screen: the included toolbar and
 * the fragment container.
 */
public abstract class ActivityBandWifiMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerFragment;

  /**
   * The binding of the included toolbar layout, not a view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Both fields are final and set once by the subclass; the local field count tells the base class
   * how many observable fields it tracks.
   */
  protected ActivityBandWifiMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerFragment,
      ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerFragment = containerFragment;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityBandWifiMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBandWifiMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the layout is added to root; when root is given but attachToRoot
    // is false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityBandWifiMainBinding>inflateInternal(inflater, R.layout.activity_band_wifi_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBandWifiMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBandWifiMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBandWifiMainBinding>inflateInternal(inflater, R.layout.activity_band_wifi_main, null, false, component);
  }

  public static ActivityBandWifiMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBandWifiMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_band_wifi_main.
    return (ActivityBandWifiMainBinding)bind(component, view, R.layout.activity_band_wifi_main);
  }
}
