/*
 * Gives typed access to the event_activity layout: an empty-list message, a RecyclerView, the
 * SwipeRefreshLayout around it, and a ToolbarBinding for the included toolbar layout. It also
 * provides static inflate and bind entry points. The toolbar field is a nested binding rather than
 * a view, so the toolbar's own views are reached through it. The overloads without a component
 * argument forward DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrevo.smokebeat.R;

public abstract class EventActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyListText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * Child binding of the included toolbar layout. EventActivityBindingImpl forwards invalidation,
   * pending checks, the lifecycle owner and binding execution to it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * The base constructor runs first with the local field count; the subclass passes 1, which is
   * the slot it reserves for the toolbar.
   */
  protected EventActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyListText, RecyclerView recyclerView, SwipeRefreshLayout refresh,
      ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyListText = emptyListText;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.toolbar = toolbar;
  }

  @NonNull
  public static EventActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated tree is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EventActivityBinding>inflateInternal(inflater, R.layout.event_activity, root, attachToRoot, component);
  }

  @NonNull
  public static EventActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and the caller must place
    // it.
    return ViewDataBinding.<EventActivityBinding>inflateInternal(inflater, R.layout.event_activity, null, false, component);
  }

  public static EventActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the base call is told that the view belongs to
    // R.layout.event_activity.
    return (EventActivityBinding)bind(component, view, R.layout.event_activity);
  }
}
