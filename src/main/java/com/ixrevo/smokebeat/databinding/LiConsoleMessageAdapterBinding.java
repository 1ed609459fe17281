/*
 * Gives typed access to the single message TextView of the li_console_message_adapter layout.
 * Static inflate and bind factories pass this layout id to ViewDataBinding and return the subclass
 * that sets the field.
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

import com.ixrevo.smokebeat.R;

public abstract class LiConsoleMessageAdapterBinding extends ViewDataBinding {
  @NonNull
  public final TextView message;

  /**
   * _localFieldCount is passed up so the base class can size its observer slots.
   */
  protected LiConsoleMessageAdapterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
  }

  /**
   * Uses the default component; attachToRoot decides whether the view is added to root or only
   * takes layout parameters from it.
   */
  @NonNull
  public static LiConsoleMessageAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both inflate chains end in inflateInternal with li_console_message_adapter, either here or in
   * the two-argument overload below.
   */
  @Deprecated
  @NonNull
  public static LiConsoleMessageAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiConsoleMessageAdapterBinding>inflateInternal(inflater, R.layout.li_console_message_adapter, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the returned view is detached and gets no parent-built LayoutParams.
   */
  @NonNull
  public static LiConsoleMessageAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiConsoleMessageAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LiConsoleMessageAdapterBinding>inflateInternal(inflater, R.layout.li_console_message_adapter, null, false, component);
  }

  public static LiConsoleMessageAdapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from li_console_message_adapter.
   */
  @Deprecated
  public static LiConsoleMessageAdapterBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LiConsoleMessageAdapterBinding)bind(component, view, R.layout.li_console_message_adapter);
  }
}
