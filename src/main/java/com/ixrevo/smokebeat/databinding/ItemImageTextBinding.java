/*
 * Exposes an image, a text label and their LinearLayout from the item_image_text layout, with
 * static factories that inflate the layout or bind a view already inflated from it. Factories
 * without a component forward, with DataBindingUtil.getDefaultComponent(), to the deprecated
 * overloads, which call ViewDataBinding with R.layout.item_image_text.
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

public abstract class ItemImageTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final LinearLayout llDevice;

  @NonNull
  public final TextView tvLabel;

  /**
   * A subclass passes the views in parameter order, and they are stored once in the final fields.
   */
  protected ItemImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDevice, LinearLayout llDevice, TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDevice = ivDevice;
    this.llDevice = llDevice;
    this.tvLabel = tvLabel;
  }

  @NonNull
  public static ItemImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters, and the caller adds getRoot()
    // later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // getRoot() of the result is the inflated layout root in both attach modes.
    return ViewDataBinding.<ItemImageTextBinding>inflateInternal(inflater, R.layout.item_image_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's XML layout parameters are not applied.
    return ViewDataBinding.<ItemImageTextBinding>inflateInternal(inflater, R.layout.item_image_text, null, false, component);
  }

  public static ItemImageTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImageTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_image_text tree.
    return (ItemImageTextBinding)bind(component, view, R.layout.item_image_text);
  }
}
