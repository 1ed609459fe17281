/*
 * Holds the three views of fragment_band_wifi_configuration (an add-profile button, a RecyclerView
 * and a slot label) together with the static entry points that produce a binding for that layout.
 * Each entry point hands the work to ViewDataBinding with the layout id. The overloads without a
 * component argument supply DataBindingUtil's default component. The views are set once in the
 * constructor and stay fixed for the life of the binding.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrevo.smokebeat.R;

public abstract class FragmentBandWifiConfigurationBinding extends ViewDataBinding {
  @NonNull
  public final Button addProfileBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView slotLbl;

  /**
   * The base constructor runs first with the component, root and local field count, and each view
   * is then stored in a final field.
   */
  protected FragmentBandWifiConfigurationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addProfileBtn, RecyclerView recyclerView, TextView slotLbl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addProfileBtn = addProfileBtn;
    this.recyclerView = recyclerView;
    this.slotLbl = slotLbl;
  }

  @NonNull
  public static FragmentBandWifiConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root. With false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBandWifiConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBandWifiConfigurationBinding>inflateInternal(inflater, R.layout.fragment_band_wifi_configuration, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBandWifiConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBandWifiConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the three-argument form with a null parent and no attachment, so the root comes
    // back detached.
    return ViewDataBinding.<FragmentBandWifiConfigurationBinding>inflateInternal(inflater, R.layout.fragment_band_wifi_configuration, null, false, component);
  }

  public static FragmentBandWifiConfigurationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBandWifiConfigurationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from fragment_band_wifi_configuration. The cast relies on the
    // base call returning this binding type for that layout id.
    return (FragmentBandWifiConfigurationBinding)bind(component, view, R.layout.fragment_band_wifi_configuration);
  }
}
