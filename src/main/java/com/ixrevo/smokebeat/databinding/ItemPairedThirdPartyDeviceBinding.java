/*
 * Gives typed access to the views of the item_paired_third_party_device layout: the nested
 * llDevice binding and the tvUnpair text view. Instances come only from the static inflate and
 * bind factories, which hand this layout id to ViewDataBinding and return the concrete subclass
 * that fills these final fields.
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

import com.ixrevo.smokebeat.R;

public abstract class ItemPairedThirdPartyDeviceBinding extends ViewDataBinding {
  /**
   * A binding of an included layout rather than a View, so that layout's views are reached through
   * llDevice and not through this class.
   */
  @NonNull
  public final ItemImageTextBinding llDevice;

  @NonNull
  public final TextView tvUnpair;

  /**
   * Stores views a subclass has already located; _localFieldCount goes to the base class, which
   * sizes its observer slots from it.
   */
  protected ItemPairedThirdPartyDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemImageTextBinding llDevice, TextView tvUnpair) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDevice = llDevice;
    this.tvUnpair = tvUnpair;
  }

  /**
   * Uses the default component; when attachToRoot is false, root only supplies layout parameters
   * and the new view stays detached.
   */
  @NonNull
  public static ItemPairedThirdPartyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both inflate chains end in inflateInternal with item_paired_third_party_device, either here or
   * in the two-argument overload below.
   */
  @Deprecated
  @NonNull
  public static ItemPairedThirdPartyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPairedThirdPartyDeviceBinding>inflateInternal(inflater, R.layout.item_paired_third_party_device, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so the returned root comes back detached and has no parent-built
   * LayoutParams.
   */
  @NonNull
  public static ItemPairedThirdPartyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPairedThirdPartyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPairedThirdPartyDeviceBinding>inflateInternal(inflater, R.layout.item_paired_third_party_device, null, false, component);
  }

  /**
   * The view must have been inflated from item_paired_third_party_device, because the overload
   * below casts the result to this type.
   */
  public static ItemPairedThirdPartyDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPairedThirdPartyDeviceBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemPairedThirdPartyDeviceBinding)bind(component, view, R.layout.item_paired_third_party_device);
  }
}
