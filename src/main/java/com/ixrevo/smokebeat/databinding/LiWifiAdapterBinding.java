/*
 * Exposes the views of the li_wifi_adapter layout as typed final fields: a ConstraintLayout
 * container plus the wifiNameTxt and passwordTxt TextViews. Each factory ends in ViewDataBinding,
 * either inflateInternal for a new view tree or bind for an existing one, always with
 * R.layout.li_wifi_adapter. The overloads without a component fetch DataBindingUtil's default one
 * first. Field values are fixed once the constructor runs.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrevo.smokebeat.R;

public abstract class LiWifiAdapterBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView passwordTxt;

  @NonNull
  public final TextView wifiNameTxt;

  /**
   * The superclass call must come first; the three view fields are then final and never
   * reassigned.
   */
  protected LiWifiAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextView passwordTxt, TextView wifiNameTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.passwordTxt = passwordTxt;
    this.wifiNameTxt = wifiNameTxt;
  }

  @NonNull
  public static LiWifiAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiWifiAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is false, root only shapes the layout parameters of
    // the new views.
    return ViewDataBinding.<LiWifiAdapterBinding>inflateInternal(inflater, R.layout.li_wifi_adapter, root, attachToRoot, component);
  }

  @NonNull
  public static LiWifiAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiWifiAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, width and height attributes on the root view are not
    // resolved against any parent.
    return ViewDataBinding.<LiWifiAdapterBinding>inflateInternal(inflater, R.layout.li_wifi_adapter, null, false, component);
  }

  public static LiWifiAdapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiWifiAdapterBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from li_wifi_adapter, so no new views are
    // created.
    return (LiWifiAdapterBinding)bind(component, view, R.layout.li_wifi_adapter);
  }
}
