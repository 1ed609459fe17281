/*
 * Exposes the four image views of the connection search layout as public fields and offers inflate
 * and bind entry points. The short overloads supply DataBindingUtil's default component and
 * delegate to the deprecated forms. Those forms either inflate R.layout.connection_search_view
 * through inflateInternal or bind an existing view with the same layout id.
 * ConnectionSearchViewBindingImpl and ConnectionSearchViewBindingLdrtlImpl both extend it and fill
 * the same fields.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrevo.smokebeat.R;

/**
 * Binding for R.layout.connection_search_view: the three signal bars of the search animation and
 * the connected mark.
 */
public abstract class ConnectionSearchViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView signal1;

  @NonNull
  public final AppCompatImageView signal2;

  @NonNull
  public final AppCompatImageView signal3;

  @NonNull
  public final AppCompatImageView signal3Activ;

  protected ConnectionSearchViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView signal1,
      AppCompatImageView signal2,
      AppCompatImageView signal3,
      AppCompatImageView signal3Activ) {
    // Both subclasses pass 0 here, as neither tracks observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.signal1 = signal1;
    this.signal2 = signal2;
    this.signal3 = signal3;
    this.signal3Activ = signal3Activ;
  }

  @NonNull
  public static ConnectionSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConnectionSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ConnectionSearchViewBinding>inflateInternal(inflater, R.layout.connection_search_view, root, attachToRoot, component);
  }

  @NonNull
  public static ConnectionSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConnectionSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConnectionSearchViewBinding>inflateInternal(inflater, R.layout.connection_search_view, null, false, component);
  }

  public static ConnectionSearchViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConnectionSearchViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for the layout id. This cast narrows it to the
    // abstract type, so either subclass fits.
    return (ConnectionSearchViewBinding)bind(component, view, R.layout.connection_search_view);
  }
}
