/*
 * Declares the typed view fields of the status screen and the static entry points that either
 * inflate R.layout.activity_status or attach to a view already inflated from it. Every overload
 * without a component argument passes DataBindingUtil's default component. The concrete binding
 * object is produced by the data binding library, which fills these fields through the protected
 * constructor.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrevo.smokebeat.R;

/**
 * Binding for R.layout.activity_status: the debug status screen.
 */
public abstract class ActivityStatusBinding extends ViewDataBinding {
  @NonNull
  public final TextView additionalData;

  @NonNull
  public final Button bandDebug;

  @NonNull
  public final TextView configFileName;

  /**
   * Typed only as View, so callers must cast it to use anything beyond the View API.
   */
  @NonNull
  public final View connectionStatus;

  @NonNull
  public final Button eventsButton;

  @NonNull
  public final Button shareButton;

  /**
   * The binding of the included toolbar layout, not a view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Stores each view exactly as passed; this parameter order is the contract the concrete subclass
   * follows when casting its slots.
   */
  protected ActivityStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView additionalData,
      Button bandDebug,
      TextView configFileName,
      View connectionStatus,
      Button eventsButton,
      Button shareButton,
      ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalData = additionalData;
    this.bandDebug = bandDebug;
    this.configFileName = configFileName;
    this.connectionStatus = connectionStatus;
    this.eventsButton = eventsButton;
    this.shareButton = shareButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true the inflated tree is added to root, otherwise
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, typed as this class through the
    // explicit type argument.
    return ViewDataBinding.<ActivityStatusBinding>inflateInternal(inflater, R.layout.activity_status, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the resulting tree is attached to nothing.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means no parent layout parameters are applied to the
    // root view.
    return ViewDataBinding.<ActivityStatusBinding>inflateInternal(inflater, R.layout.activity_status, null, false, component);
  }

  public static ActivityStatusBinding bind(@NonNull View view) {
    // For a view already inflated from R.layout.activity_status, binding it with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for view under the status layout id and casts it to this type.
    return (ActivityStatusBinding)bind(component, view, R.layout.activity_status);
  }
}
