/*
 * Gives typed access to the views of the li_bandwifiprofile_adapter layout: the container
 * ConstraintLayout, the deleteProfileBtn image and the nameTxt text. A subclass constructor sets
 * the final fields once. Instances come only from the static inflate and bind factories, which
 * pass this layout id to ViewDataBinding and return that subclass.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrevo.smokebeat.R;

public abstract class LiBandwifiprofileAdapterBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView deleteProfileBtn;

  @NonNull
  public final TextView nameTxt;

  /**
   * Takes views that are already located; _localFieldCount goes to the base class, which sizes its
   * observer slots from it.
   */
  protected LiBandwifiprofileAdapterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, ImageView deleteProfileBtn,
      TextView nameTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.deleteProfileBtn = deleteProfileBtn;
    this.nameTxt = nameTxt;
  }

  /**
   * Inflates with the default component; when attachToRoot is false, root only supplies layout
   * parameters and the view stays detached.
   */
  @NonNull
  public static LiBandwifiprofileAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both inflate chains end in inflateInternal with li_bandwifiprofile_adapter, either here or in
   * the two-argument overload below.
   */
  @Deprecated
  @NonNull
  public static LiBandwifiprofileAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiBandwifiprofileAdapterBinding>inflateInternal(inflater, R.layout.li_bandwifiprofile_adapter, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so the view comes back detached and without parent-built LayoutParams.
   */
  @NonNull
  public static LiBandwifiprofileAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiBandwifiprofileAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LiBandwifiprofileAdapterBinding>inflateInternal(inflater, R.layout.li_bandwifiprofile_adapter, null, false, component);
  }

  /**
   * The view must come from li_bandwifiprofile_adapter, because the overload below casts the
   * result to this type.
   */
  public static LiBandwifiprofileAdapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiBandwifiprofileAdapterBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LiBandwifiprofileAdapterBinding)bind(component, view, R.layout.li_bandwifiprofile_adapter);
  }
}
