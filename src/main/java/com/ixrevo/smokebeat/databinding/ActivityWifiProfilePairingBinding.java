/*
 * Holds typed references to the RecyclerView, the scan-again Button and the SearchView of the
 * activity_wifi_profile_pairing layout, and gives static factories that either inflate that layout
 * or wrap a view already inflated from it. The inflate and bind overloads without a component
 * argument fetch DataBindingUtil's default component and forward to the overloads marked
 * @Deprecated. Those hand the layout id to the ViewDataBinding base class, which builds the
 * concrete subclass. The subclass then passes the looked-up views in through the protected
 * constructor.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrevo.smokebeat.R;

public abstract class ActivityWifiProfilePairingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button scanAgainBtn;

  @NonNull
  public final SearchView searchView;

  /**
   * _localFieldCount tells the base class how many observable slots to set up for change
   * callbacks. The three views arrive already resolved, so this class only stores them.
   */
  protected ActivityWifiProfilePairingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, Button scanAgainBtn, SearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.scanAgainBtn = scanAgainBtn;
    this.searchView = searchView;
  }

  @NonNull
  public static ActivityWifiProfilePairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifiProfilePairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the inflated hierarchy and, when attachToRoot is true,
    // also becomes its parent.
    return ViewDataBinding.<ActivityWifiProfilePairingBinding>inflateInternal(inflater, R.layout.activity_wifi_profile_pairing, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWifiProfilePairingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifiProfilePairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new hierarchy detached, so the caller must
    // attach it, for example through setContentView.
    return ViewDataBinding.<ActivityWifiProfilePairingBinding>inflateInternal(inflater, R.layout.activity_wifi_profile_pairing, null, false, component);
  }

  public static ActivityWifiProfilePairingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWifiProfilePairingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding type to produce for view; the cast holds
    // only when view came from activity_wifi_profile_pairing.
    return (ActivityWifiProfilePairingBinding)bind(component, view, R.layout.activity_wifi_profile_pairing);
  }
}
