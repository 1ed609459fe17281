/*
 * Binds the main_drawer_layout layout: the DrawerLayout, the NavigationView, a username TextView
 * and a nested binding for an included layout. Creation follows two paths, inflate for a fresh
 * tree or bind for an existing one, and each is routed through ViewDataBinding with
 * R.layout.main_drawer_layout. Because mainViewNew is a binding rather than a view, callers reach
 * the included layout's views through it. The concrete subclass keeps that child binding in step
 * with this one.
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
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.ixrevo.smokebeat.R;

public abstract class MainDrawerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Holds the child binding of the included layout; its views are read as mainViewNew's own
   * fields, and its pending bindings run with this binding's.
   */
  @NonNull
  public final LayoutMainViewNewBinding mainViewNew;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final TextView username;

  /**
   * Arguments arrive in the order the fields are declared, which the concrete subclass must follow
   * when it casts its slots.
   */
  protected MainDrawerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, LayoutMainViewNewBinding mainViewNew, NavigationView navView,
      TextView username) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.mainViewNew = mainViewNew;
    this.navView = navView;
    this.username = username;
  }

  @NonNull
  public static MainDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same inflate path as the short overload, but with a caller-chosen component instead of the
    // default one.
    return ViewDataBinding.<MainDrawerLayoutBinding>inflateInternal(inflater, R.layout.main_drawer_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MainDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout's root view gets no layout parameters until the caller
    // adds it to a container.
    return ViewDataBinding.<MainDrawerLayoutBinding>inflateInternal(inflater, R.layout.main_drawer_layout, null, false, component);
  }

  public static MainDrawerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainDrawerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view tree built from main_drawer_layout; the cast matches the declared
    // return type.
    return (MainDrawerLayoutBinding)bind(component, view, R.layout.main_drawer_layout);
  }
}
