/*
 * Declares the public views of the watch connection layout and the static ways to obtain a binding
 * for it. The inflate overloads without a component fill in DataBindingUtil's default component
 * and forward to the deprecated forms. Those forms call inflateInternal with
 * R.layout.connect_watch_fragment, and bind does the same lookup for an existing view. The
 * subclass constructor sets each field once.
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

/**
 * Binding for R.layout.connect_watch_fragment: the watch connection step.
 */
public abstract class ConnectWatchFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton connectWatchDone;

  @NonNull
  public final AppCompatButton connectWatchNotNow;

  @NonNull
  public final TextView connectWatchText;

  @NonNull
  public final AppCompatImageView connectionDone;

  @NonNull
  public final ProgressBar connectionProgress;

  /**
   * _localFieldCount tells the base class how many observable fields to track;
   * ConnectWatchFragmentBindingImpl passes 0.
   */
  protected ConnectWatchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton connectWatchDone,
      AppCompatButton connectWatchNotNow,
      TextView connectWatchText,
      AppCompatImageView connectionDone,
      ProgressBar connectionProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectWatchDone = connectWatchDone;
    this.connectWatchNotNow = connectWatchNotNow;
    this.connectWatchText = connectWatchText;
    this.connectionDone = connectionDone;
    this.connectionProgress = connectionProgress;
  }

  @NonNull
  public static ConnectWatchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched on each call, so one set later through DataBindingUtil is
    // picked up.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConnectWatchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConnectWatchFragmentBinding>inflateInternal(inflater, R.layout.connect_watch_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ConnectWatchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConnectWatchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the returned root is not attached to any parent
    // and gets no layout parameters from one.
    return ViewDataBinding.<ConnectWatchFragmentBinding>inflateInternal(inflater, R.layout.connect_watch_fragment, null, false, component);
  }

  public static ConnectWatchFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConnectWatchFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to build for the view; the result is then
    // cast to this type.
    return (ConnectWatchFragmentBinding)bind(component, view, R.layout.connect_watch_fragment);
  }
}
