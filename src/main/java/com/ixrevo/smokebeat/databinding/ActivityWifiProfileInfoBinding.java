/*
 * Declares the done button, RecyclerView and toolbar binding of the Wi-Fi profile screen, along
 * with static ways to get a binding for R.layout.activity_wifi_profile_info. Each overload lacking
 * a component uses DataBindingUtil's default. The data binding library constructs the concrete
 * class, which sets these fields through the protected constructor.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrevo.smokebeat.R;

/**
 * Binding for R.layout.activity_wifi_profile_info: a Wi-Fi profile: the toolbar, its network list
 * and the done button.
 */
public abstract class ActivityWifiProfileInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton doneBtn;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The binding of the included toolbar layout, not a view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Assigns the three parts as passed; the concrete subclass supplies them in this order, button
   * first, after casting its binding slots.
   */
  protected ActivityWifiProfileInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton doneBtn,
      RecyclerView recyclerView,
      ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doneBtn = doneBtn;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityWifiProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot true adds the inflated tree to root, false only
    // uses root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifiProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the Wi-Fi profile layout and returns its binding typed as this
    // class.
    return ViewDataBinding.<ActivityWifiProfileInfoBinding>inflateInternal(inflater, R.layout.activity_wifi_profile_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWifiProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the tree unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifiProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the root view receives no parent layout parameters.
    return ViewDataBinding.<ActivityWifiProfileInfoBinding>inflateInternal(inflater, R.layout.activity_wifi_profile_info, null, false, component);
  }

  public static ActivityWifiProfileInfoBinding bind(@NonNull View view) {
    // For a view already inflated from the Wi-Fi profile layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWifiProfileInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Obtains the binding for view under the Wi-Fi profile layout id and casts it to this class.
    return (ActivityWifiProfileInfoBinding)bind(component, view, R.layout.activity_wifi_profile_info);
  }
}
