/*
 * Exposes the views of the activity_wifi_profiles_list layout as typed fields: an add-profile
 * floating action button, an app bar, an empty-list text, a RecyclerView and a nested
 * ToolbarBinding for the toolbar layout included inside it. Static inflate and bind overloads lead
 * to the base class with the layout id, and the concrete ActivityWifiProfilesListBindingImpl fills
 * the fields through the protected constructor. The overloads without a component argument fetch
 * DataBindingUtil's default component and forward to the ones that take one explicitly.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixrevo.smokebeat.R;

public abstract class ActivityWifiProfilesListBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton addProfileBtn;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView emptyListTxt;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A binding object, not a View: the included toolbar layout has its own binding, which the
   * subclass keeps in step with this one.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Views and the nested toolbar binding are resolved by the subclass before this constructor
   * runs; this constructor only stores them.
   */
  protected ActivityWifiProfilesListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton addProfileBtn, AppBarLayout appBar,
      TextView emptyListTxt, RecyclerView recyclerView, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addProfileBtn = addProfileBtn;
    this.appBar = appBar;
    this.emptyListTxt = emptyListTxt;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityWifiProfilesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifiProfilesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root becomes the parent of the inflated hierarchy; otherwise root
    // supplies only layout parameters.
    return ViewDataBinding.<ActivityWifiProfilesListBinding>inflateInternal(inflater, R.layout.activity_wifi_profiles_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWifiProfilesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifiProfilesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the returned root itself.
    return ViewDataBinding.<ActivityWifiProfilesListBinding>inflateInternal(inflater, R.layout.activity_wifi_profiles_list, null, false, component);
  }

  public static ActivityWifiProfilesListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWifiProfilesListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when view was inflated from activity_wifi_profiles_list, which is why
    // the layout id is passed along.
    return (ActivityWifiProfilesListBinding)bind(component, view, R.layout.activity_wifi_profiles_list);
  }
}
