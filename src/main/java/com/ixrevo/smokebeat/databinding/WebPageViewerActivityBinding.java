/*
 * Exposes the app bar, WebView, loading indicator, scroll container and toolbar of the
 * web_page_viewer_activity layout, with static inflate and bind factories for it. The toolbar is
 * held as a ToolbarBinding rather than a view, so its widgets are reached through that nested
 * binding. Overloads without a component forward to deprecated twins with
 * DataBindingUtil.getDefaultComponent(), and the twins pass the layout id to ViewDataBinding to
 * build the binding.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ixrevo.smokebeat.R;

public abstract class WebPageViewerActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final WebView contentWebView;

  @NonNull
  public final ContentLoadingProgressBar pageLoading;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Receives the four views and the toolbar binding found by a subclass; the fields are final, so
   * each reference is fixed for the binding's life.
   */
  protected WebPageViewerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, WebView contentWebView, ContentLoadingProgressBar pageLoading,
      NestedScrollView scroll, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.contentWebView = contentWebView;
    this.pageLoading = pageLoading;
    this.scroll = scroll;
    this.toolbar = toolbar;
  }

  @NonNull
  public static WebPageViewerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebPageViewerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The tree is added to root only when attachToRoot is true and root is non-null.
    return ViewDataBinding.<WebPageViewerActivityBinding>inflateInternal(inflater, R.layout.web_page_viewer_activity, root, attachToRoot, component);
  }

  @NonNull
  public static WebPageViewerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebPageViewerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, leaving the caller to attach the returned tree.
    return ViewDataBinding.<WebPageViewerActivityBinding>inflateInternal(inflater, R.layout.web_page_viewer_activity, null, false, component);
  }

  public static WebPageViewerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebPageViewerActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from web_page_viewer_activity for the cast to hold.
    return (WebPageViewerActivityBinding)bind(component, view, R.layout.web_page_viewer_activity);
  }
}
