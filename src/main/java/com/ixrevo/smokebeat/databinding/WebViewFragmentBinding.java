/*
 * Declares the base binding for the web view fragment layout: public final fields for the app bar,
 * web view, root CoordinatorLayout, progress bar and scroll view, plus static factories. Each
 * inflate overload ends in inflateInternal with R.layout.web_view_fragment, and each bind overload
 * ends in the ViewDataBinding bind lookup for the same layout. The views are supplied by a
 * subclass constructor, which finds them in the inflated tree.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ixrevo.smokebeat.R;

public abstract class WebViewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final WebView contentWebView;

  @NonNull
  public final CoordinatorLayout fragmentMain;

  @NonNull
  public final ContentLoadingProgressBar pageLoading;

  @NonNull
  public final NestedScrollView scroll;

  /**
   * Takes views the subclass has already found; _localFieldCount tells the base class how many
   * observable fields to track.
   */
  protected WebViewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, WebView contentWebView, CoordinatorLayout fragmentMain,
      ContentLoadingProgressBar pageLoading, NestedScrollView scroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.contentWebView = contentWebView;
    this.fragmentMain = fragmentMain;
    this.pageLoading = pageLoading;
    this.scroll = scroll;
  }

  @NonNull
  public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component from DataBindingUtil is used when the caller gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whether the inflated root is added to root is left to attachToRoot, exactly as with
    // LayoutInflater.
    return ViewDataBinding.<WebViewFragmentBinding>inflateInternal(inflater, R.layout.web_view_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is not attached to any
    // view group.
    return ViewDataBinding.<WebViewFragmentBinding>inflateInternal(inflater, R.layout.web_view_fragment, null, false, component);
  }

  public static WebViewFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebViewFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout, and the result is cast to this class.
    return (WebViewFragmentBinding)bind(component, view, R.layout.web_view_fragment);
  }
}
