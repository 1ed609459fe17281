/*
 * Holds typed references to the ListView of available devices and a TextView in the
 * band_connecion_select_device_fragment layout. Static factories either inflate that layout or
 * bind a view already inflated from it. Calls without a component argument use DataBindingUtil's
 * default component and forward to overloads marked @Deprecated, which pass the layout id to the
 * ViewDataBinding base class to build the concrete binding. That concrete binding supplies the
 * views through the protected constructor.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrevo.smokebeat.R;

public abstract class BandConnecionSelectDeviceFragmentBinding extends ViewDataBinding {
  /**
   * A ListView, so device entries reach it through an adapter set by the caller, not through
   * fields here.
   */
  @NonNull
  public final ListView bandAvailableDevices;

  @NonNull
  public final TextView textView;

  /**
   * The two views are resolved by the subclass; this constructor only stores them after the base
   * class setup.
   */
  protected BandConnecionSelectDeviceFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView bandAvailableDevices, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bandAvailableDevices = bandAvailableDevices;
    this.textView = textView;
  }

  @NonNull
  public static BandConnecionSelectDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, keeping binding adapters registered through DataBindingUtil in
    // effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BandConnecionSelectDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout parameters and, with attachToRoot true, becomes the parent of the
    // hierarchy.
    return ViewDataBinding.<BandConnecionSelectDeviceFragmentBinding>inflateInternal(inflater, R.layout.band_connecion_select_device_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BandConnecionSelectDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BandConnecionSelectDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the returned root.
    return ViewDataBinding.<BandConnecionSelectDeviceFragmentBinding>inflateInternal(inflater, R.layout.band_connecion_select_device_fragment, null, false, component);
  }

  public static BandConnecionSelectDeviceFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BandConnecionSelectDeviceFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id must match the layout view was inflated from.
    return (BandConnecionSelectDeviceFragmentBinding)bind(component, view, R.layout.band_connecion_select_device_fragment);
  }
}
