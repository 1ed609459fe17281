/*
 * Holds typed references to four views of the band_connecion_connect_selected_device_fragment
 * layout: a ProgressBar, a pairing TextView, an AppCompatImageView and an AppCompatButton. The
 * static inflate and bind overloads reach the ViewDataBinding base class with that layout id, and
 * the base class builds the concrete BandConnecionConnectSelectedDeviceFragmentBindingImpl. That
 * subclass fills the fields through the protected constructor. The overloads without a component
 * argument fetch DataBindingUtil's default component and forward to the overloads marked
 * @Deprecated that take one.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrevo.smokebeat.R;

public abstract class BandConnecionConnectSelectedDeviceFragmentBinding extends ViewDataBinding {
  /**
   * Typed as a ProgressBar, so callers use ProgressBar methods on it, such as setVisibility,
   * despite the field name.
   */
  @NonNull
  public final ProgressBar bandAvailableDevices;

  @NonNull
  public final TextView bandConnectPairingText;

  @NonNull
  public final AppCompatImageView bandConnectionDone;

  @NonNull
  public final AppCompatButton connectBandDone;

  /**
   * The views are looked up by the subclass before this constructor runs; _localFieldCount tells
   * the base class how many observable slots to create.
   */
  protected BandConnecionConnectSelectedDeviceFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar bandAvailableDevices, TextView bandConnectPairingText,
      AppCompatImageView bandConnectionDone, AppCompatButton connectBandDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bandAvailableDevices = bandAvailableDevices;
    this.bandConnectPairingText = bandConnectPairingText;
    this.bandConnectionDone = bandConnectionDone;
    this.connectBandDone = connectBandDone;
  }

  @NonNull
  public static BandConnecionConnectSelectedDeviceFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so custom binding adapters registered through DataBindingUtil
    // apply without the caller passing a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BandConnecionConnectSelectedDeviceFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root gives layout parameters and, with attachToRoot true, becomes the parent of the new
    // hierarchy.
    return ViewDataBinding.<BandConnecionConnectSelectedDeviceFragmentBinding>inflateInternal(inflater, R.layout.band_connecion_connect_selected_device_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BandConnecionConnectSelectedDeviceFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BandConnecionConnectSelectedDeviceFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, leaving attachment, for example in a fragment's onCreateView
    // return, to the caller.
    return ViewDataBinding.<BandConnecionConnectSelectedDeviceFragmentBinding>inflateInternal(inflater, R.layout.band_connecion_connect_selected_device_fragment, null, false, component);
  }

  public static BandConnecionConnectSelectedDeviceFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BandConnecionConnectSelectedDeviceFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id must match the layout view was inflated from, or the cast result will not fit
    // this binding type.
    return (BandConnecionConnectSelectedDeviceFragmentBinding)bind(component, view, R.layout.band_connecion_connect_selected_device_fragment);
  }
}
