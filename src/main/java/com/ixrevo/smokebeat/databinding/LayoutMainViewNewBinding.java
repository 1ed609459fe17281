/*
 * Gives typed access to the views of the layout_main_view_new layout. Its nine final fields hold
 * the app bar, the collapsing toolbar layout, the nested toolbar binding, userLayout, two text
 * views, an ImageView, a SquareImageView and fragmentPlaceholder. A subclass constructor fills
 * them once. Instances come only from the static inflate and bind factories, which pass this
 * layout id to ViewDataBinding.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixrevo.smokebeat.R;
import com.ixrevo.ui.components.SquareImageView;

public abstract class LayoutMainViewNewBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final SquareImageView emergencyType;

  @NonNull
  public final FrameLayout fragmentPlaceholder;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  /**
   * A binding of the included toolbar layout, so its views are reached through it and not through
   * this class.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvLastUpdate;

  @NonNull
  public final LinearLayout userLayout;

  /**
   * The nine views arrive in field-name order, which differs from their mapped slot order; the
   * subclass does the matching.
   */
  protected LayoutMainViewNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, SquareImageView emergencyType, FrameLayout fragmentPlaceholder,
      ImageView image, TextView text, ToolbarBinding toolbar, CollapsingToolbarLayout toolbarLayout,
      TextView tvLastUpdate, LinearLayout userLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.emergencyType = emergencyType;
    this.fragmentPlaceholder = fragmentPlaceholder;
    this.image = image;
    this.text = text;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvLastUpdate = tvLastUpdate;
    this.userLayout = userLayout;
  }

  /**
   * Inflates with the default component; when attachToRoot is false, the view stays detached while
   * root still shapes its layout parameters.
   */
  @NonNull
  public static LayoutMainViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both inflate chains end in inflateInternal with layout_main_view_new, either here or in the
   * two-argument overload below.
   */
  @Deprecated
  @NonNull
  public static LayoutMainViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMainViewNewBinding>inflateInternal(inflater, R.layout.layout_main_view_new, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so the root is inflated detached and without parent-built LayoutParams.
   */
  @NonNull
  public static LayoutMainViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMainViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMainViewNewBinding>inflateInternal(inflater, R.layout.layout_main_view_new, null, false, component);
  }

  /**
   * Expects a view inflated from layout_main_view_new; the overload below casts the result to this
   * type.
   */
  public static LayoutMainViewNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMainViewNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutMainViewNewBinding)bind(component, view, R.layout.layout_main_view_new);
  }
}
