/*
 * Abstract base exposing the RecyclerView of the console layout. Callers get an instance from
 * inflate, which inflates the layout, or from bind, which wraps a view that is already inflated;
 * the overloads without a component use DataBindingUtil's default one.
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
 * Binding for R.layout.activity_console: the console screen and its message list.
 */
public abstract class ActivityConsoleBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The view is final and set once by the subclass constructor; the local field count tells the
   * base class how many observable fields it tracks.
   */
  protected ActivityConsoleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityConsoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConsoleBinding>inflateInternal(inflater, R.layout.activity_console, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConsoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back detached and its XML layout
    // parameters are dropped.
    return ViewDataBinding.<ActivityConsoleBinding>inflateInternal(inflater, R.layout.activity_console, null, false, component);
  }

  public static ActivityConsoleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConsoleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_console, whose layout id is passed to
    // the base lookup.
    return (ActivityConsoleBinding)bind(component, view, R.layout.activity_console);
  }
}
