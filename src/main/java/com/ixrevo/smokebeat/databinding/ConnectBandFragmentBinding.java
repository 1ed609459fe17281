/*
 * Exposes the views of the connect_band_fragment layout as typed fields. These are a FrameLayout
 * guide container, a DotsProgressView, a device icon, a ConstraintLayout Guideline and two
 * ConnectionSearchView instances. Static inflate and bind overloads pass the layout id to the
 * ViewDataBinding base class, which builds the concrete binding that fills these fields through
 * the protected constructor. Overloads without a component argument use DataBindingUtil's default
 * component and forward to the ones that take it explicitly.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrevo.smokebeat.R;
import com.ixrevo.ui.components.ConnectionSearchView;
import com.ixrevo.ui.components.DotsProgressView;

public abstract class ConnectBandFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bandConnectionGuide;

  @NonNull
  public final DotsProgressView bandConnectionProgress;

  @NonNull
  public final AppCompatImageView deviceIcon;

  /**
   * A Guideline only positions other views in a ConstraintLayout and draws nothing; it is exposed
   * so code can move it at run time, for example through setGuidelinePercent.
   */
  @NonNull
  public final Guideline guideline7;

  /**
   * signal and signalLeft share the ConnectionSearchView type, so each field refers to a separate
   * instance of the same component.
   */
  @NonNull
  public final ConnectionSearchView signal;

  @NonNull
  public final ConnectionSearchView signalLeft;

  /**
   * Stores views already resolved by the subclass; _localFieldCount sizes the base class's
   * observer slots.
   */
  protected ConnectBandFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bandConnectionGuide, DotsProgressView bandConnectionProgress,
      AppCompatImageView deviceIcon, Guideline guideline7, ConnectionSearchView signal,
      ConnectionSearchView signalLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bandConnectionGuide = bandConnectionGuide;
    this.bandConnectionProgress = bandConnectionProgress;
    this.deviceIcon = deviceIcon;
    this.guideline7 = guideline7;
    this.signal = signal;
    this.signalLeft = signalLeft;
  }

  @NonNull
  public static ConnectBandFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so that binding adapters registered globally apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConnectBandFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, with attachToRoot true, becomes the parent of the
    // inflated hierarchy.
    return ViewDataBinding.<ConnectBandFragmentBinding>inflateInternal(inflater, R.layout.connect_band_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ConnectBandFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConnectBandFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, leaving attachment to the caller.
    return ViewDataBinding.<ConnectBandFragmentBinding>inflateInternal(inflater, R.layout.connect_band_fragment, null, false, component);
  }

  public static ConnectBandFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConnectBandFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast fits only when view was inflated from connect_band_fragment, which is why that
    // layout id is passed.
    return (ConnectBandFragmentBinding)bind(component, view, R.layout.connect_band_fragment);
  }
}
