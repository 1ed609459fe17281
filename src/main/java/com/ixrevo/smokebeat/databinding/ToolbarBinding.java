/*
 * Base type for the toolbar layout's binding: it keeps the toolbar and its three text views as
 * final fields, and its static inflate and bind methods return an instance built for that layout.
 * Overloads without a component use DataBindingUtil's default component.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrevo.smokebeat.R;

/**
 * Binding for R.layout.toolbar: the shared toolbar. The root is the Toolbar itself, so an include
 * with id toolbar keeps that id.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarLabel;

  /**
   * Views come in the order the subclass passes them; the local field count goes on to
   * ViewDataBinding.
   */
  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView statusText,
      TextView titleText,
      Toolbar toolbar,
      TextView toolbarLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusText = statusText;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.toolbarLabel = toolbarLabel;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.toolbar into root, attached only if attachToRoot, and
    // returns the binding made for it.
    return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, R.layout.toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attaching: the caller adds the view itself, so no parent's layout
    // params are applied to the root.
    return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, R.layout.toolbar, null, false, component);
  }

  public static ToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.toolbar, the layout id passed along.
    return (ToolbarBinding)bind(component, view, R.layout.toolbar);
  }
}
