/*
 * Abstract base exposing the single TextView of the band info layout. Callers get an instance from
 * inflate, which inflates the layout, or from bind, which wraps an existing view; the overloads
 * without a component use DataBindingUtil's default one.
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

/**
 * Binding for R.layout.activity_band_v2_info_view: the band information text of the Wi-Fi band.
 */
public abstract class ActivityBandV2InfoViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView bandInfoText;

  /**
   * The text view is final and set once by the subclass constructor; the local field count tells
   * the base class how many observable fields it tracks.
   */
  protected ActivityBandV2InfoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bandInfoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bandInfoText = bandInfoText;
  }

  @NonNull
  public static ActivityBandV2InfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBandV2InfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBandV2InfoViewBinding>inflateInternal(inflater, R.layout.activity_band_v2_info_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBandV2InfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBandV2InfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent and attachToRoot false returns the root unattached, and LayoutInflater
    // ignores its XML layout parameters because there is no parent.
    return ViewDataBinding.<ActivityBandV2InfoViewBinding>inflateInternal(inflater, R.layout.activity_band_v2_info_view, null, false, component);
  }

  public static ActivityBandV2InfoViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBandV2InfoViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id; the cast assumes the view was
    // inflated from activity_band_v2_info_view.
    return (ActivityBandV2InfoViewBinding)bind(component, view, R.layout.activity_band_v2_info_view);
  }
}
