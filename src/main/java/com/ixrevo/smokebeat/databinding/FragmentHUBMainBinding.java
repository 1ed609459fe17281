/*
 * Provides typed references to the four buttons of the fragment_h_u_b_main layout (logout, open
 * console, start scan and stop scan) and the static methods that inflate or bind that layout. The
 * inflate and bind overloads without a component argument forward DataBindingUtil's default
 * component. The overloads that take a component pass the layout id to ViewDataBinding, which
 * returns the concrete binding.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrevo.smokebeat.R;

public abstract class FragmentHUBMainBinding extends ViewDataBinding {
  @NonNull
  public final Button logoutBtn;

  @NonNull
  public final Button openConsoleBtn;

  @NonNull
  public final Button startScanBtn;

  @NonNull
  public final Button stopScanBtn;

  /**
   * Calls the base constructor first; the buttons are then stored in final fields and never
   * reassigned.
   */
  protected FragmentHUBMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button logoutBtn, Button openConsoleBtn, Button startScanBtn, Button stopScanBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoutBtn = logoutBtn;
    this.openConsoleBtn = openConsoleBtn;
    this.startScanBtn = startScanBtn;
    this.stopScanBtn = stopScanBtn;
  }

  @NonNull
  public static FragmentHUBMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root provides layout parameters only and the inflated view stays
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHUBMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHUBMainBinding>inflateInternal(inflater, R.layout.fragment_h_u_b_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHUBMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHUBMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root is returned on its own.
    return ViewDataBinding.<FragmentHUBMainBinding>inflateInternal(inflater, R.layout.fragment_h_u_b_main, null, false, component);
  }

  public static FragmentHUBMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHUBMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the base call is told that the view belongs to
    // R.layout.fragment_h_u_b_main.
    return (FragmentHUBMainBinding)bind(component, view, R.layout.fragment_h_u_b_main);
  }
}
