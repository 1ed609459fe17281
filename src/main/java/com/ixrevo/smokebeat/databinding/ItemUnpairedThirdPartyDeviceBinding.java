/*
 * Gives typed access to the views of the item_unpaired_third_party_device layout: ivPair, the
 * nested llDevice binding, the llPair container and tvUnpair. Instances come only from the static
 * inflate and bind factories, which hand this layout id to ViewDataBinding and return the concrete
 * subclass that assigns the final fields.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrevo.smokebeat.R;

public abstract class ItemUnpairedThirdPartyDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPair;

  /**
   * A binding rather than a View, so the included layout's views are reached through it.
   */
  @NonNull
  public final ItemImageTextBinding llDevice;

  @NonNull
  public final LinearLayout llPair;

  @NonNull
  public final TextView tvUnpair;

  /**
   * Parameters arrive in field-name order, not layout order; the subclass picks each one from its
   * mapped slot. _localFieldCount goes to the base class to size its observer slots.
   */
  protected ItemUnpairedThirdPartyDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPair, ItemImageTextBinding llDevice, LinearLayout llPair,
      TextView tvUnpair) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPair = ivPair;
    this.llDevice = llDevice;
    this.llPair = llPair;
    this.tvUnpair = tvUnpair;
  }

  /**
   * Uses the default component; when attachToRoot is false, root only supplies layout parameters
   * and the view stays detached.
   */
  @NonNull
  public static ItemUnpairedThirdPartyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends either here or in the two-argument overload below, and both call
   * inflateInternal with item_unpaired_third_party_device.
   */
  @Deprecated
  @NonNull
  public static ItemUnpairedThirdPartyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUnpairedThirdPartyDeviceBinding>inflateInternal(inflater, R.layout.item_unpaired_third_party_device, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached and has no parent-built
   * LayoutParams.
   */
  @NonNull
  public static ItemUnpairedThirdPartyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUnpairedThirdPartyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemUnpairedThirdPartyDeviceBinding>inflateInternal(inflater, R.layout.item_unpaired_third_party_device, null, false, component);
  }

  /**
   * The view must come from item_unpaired_third_party_device, since the overload below casts the
   * result to this type.
   */
  public static ItemUnpairedThirdPartyDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUnpairedThirdPartyDeviceBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemUnpairedThirdPartyDeviceBinding)bind(component, view, R.layout.item_unpaired_third_party_device);
  }
}
