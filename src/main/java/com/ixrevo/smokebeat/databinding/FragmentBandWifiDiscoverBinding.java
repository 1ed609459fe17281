/*
 * Exposes the views of fragment_band_wifi_discover: a description text view, a LinearLayout
 * container, the instruction text view and a ProgressBar. It also provides static inflate and bind
 * methods that produce a binding for that layout. Every path ends in ViewDataBinding, which
 * receives the layout id. The overloads without a component argument pass DataBindingUtil's
 * default component on to the overloads that take one.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrevo.smokebeat.R;

public abstract class FragmentBandWifiDiscoverBinding extends ViewDataBinding {
  @NonNull
  public final TextView descTxt;

  @NonNull
  public final LinearLayout instructionContainer;

  @NonNull
  public final TextView instructionTxt;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Runs the base constructor first, then stores each of the four views once in a final field.
   */
  protected FragmentBandWifiDiscoverBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView descTxt, LinearLayout instructionContainer,
      TextView instructionTxt, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descTxt = descTxt;
    this.instructionContainer = instructionContainer;
    this.instructionTxt = instructionTxt;
    this.progressBar = progressBar;
  }

  @NonNull
  public static FragmentBandWifiDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. Otherwise root only lends its
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBandWifiDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBandWifiDiscoverBinding>inflateInternal(inflater, R.layout.fragment_band_wifi_discover, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBandWifiDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBandWifiDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root belongs to no parent until the caller
    // adds it.
    return ViewDataBinding.<FragmentBandWifiDiscoverBinding>inflateInternal(inflater, R.layout.fragment_band_wifi_discover, null, false, component);
  }

  public static FragmentBandWifiDiscoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBandWifiDiscoverBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the base call is told that the view comes from
    // R.layout.fragment_band_wifi_discover.
    return (FragmentBandWifiDiscoverBinding)bind(component, view, R.layout.fragment_band_wifi_discover);
  }
}
