/*
 * Abstract base exposing the settings RecyclerView and the toolbar's own binding from the app
 * preferences layout, both handed in by a concrete subclass's constructor. Callers get an instance
 * from the inflate overloads, which inflate the layout, or from bind, which wraps a view that is
 * already inflated. The overloads without a component forward to the deprecated ones, passing
 * DataBindingUtil's default component.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrevo.smokebeat.R;

/**
 * Binding for R.layout.activity_app_prefferences: the app preferences screen: the included toolbar
 * and the settings list.
 */
public abstract class ActivityAppPrefferencesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView settingsList;

  /**
   * The binding of the included toolbar layout, not a view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Both fields are final and assigned only here, so they stay fixed for the binding's lifetime;
   * the local field count tells the base class how many observable fields it tracks.
   */
  protected ActivityAppPrefferencesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView settingsList,
      ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsList = settingsList;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityAppPrefferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppPrefferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAppPrefferencesBinding>inflateInternal(inflater, R.layout.activity_app_prefferences, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppPrefferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppPrefferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root comes back detached, and
    // LayoutInflater ignores its XML layout parameters because there is no parent to resolve them
    // against.
    return ViewDataBinding.<ActivityAppPrefferencesBinding>inflateInternal(inflater, R.layout.activity_app_prefferences, null, false, component);
  }

  public static ActivityAppPrefferencesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppPrefferencesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAppPrefferencesBinding)bind(component, view, R.layout.activity_app_prefferences);
  }
}
