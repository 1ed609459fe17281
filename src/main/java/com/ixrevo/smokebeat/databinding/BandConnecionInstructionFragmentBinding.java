/*
 * Holds typed references to the "not now" AppCompatButton, a waiting ProgressBar and a TextView of
 * the band_connecion_instruction_fragment layout, and offers static factories that inflate the
 * layout or bind an existing view of it. The overloads without a component argument obtain
 * DataBindingUtil's default component and forward to the ones marked @Deprecated. Those pass the
 * layout id to the ViewDataBinding base class, which produces the concrete binding that fills
 * these fields through the protected constructor.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrevo.smokebeat.R;

public abstract class BandConnecionInstructionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton connectBandNotNow;

  @NonNull
  public final ProgressBar connectionWaitingProgress;

  @NonNull
  public final TextView textView;

  /**
   * Receives views already looked up by the concrete subclass; _localFieldCount sizes the base
   * class's observer slots.
   */
  protected BandConnecionInstructionFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton connectBandNotNow,
      ProgressBar connectionWaitingProgress, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectBandNotNow = connectBandNotNow;
    this.connectionWaitingProgress = connectionWaitingProgress;
    this.textView = textView;
  }

  @NonNull
  public static BandConnecionInstructionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BandConnecionInstructionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout parameters and, when attachToRoot is true, becomes the parent of the
    // inflated views.
    return ViewDataBinding.<BandConnecionInstructionFragmentBinding>inflateInternal(inflater, R.layout.band_connecion_instruction_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BandConnecionInstructionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BandConnecionInstructionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent; the caller attaches the returned root, for example by
    // returning getRoot from onCreateView.
    return ViewDataBinding.<BandConnecionInstructionFragmentBinding>inflateInternal(inflater, R.layout.band_connecion_instruction_fragment, null, false, component);
  }

  public static BandConnecionInstructionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BandConnecionInstructionFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id must match the layout that produced view for the cast to fit this binding
    // type.
    return (BandConnecionInstructionFragmentBinding)bind(component, view, R.layout.band_connecion_instruction_fragment);
  }
}
