/*
 * Exposes an image, two buttons and a Guideline from the fragment_third_party_pairing_intro
 * layout, and offers static factories that inflate that layout or bind to a view tree already
 * built from it. Each factory without a component forwards, with
 * DataBindingUtil.getDefaultComponent(), to its deprecated twin that takes one. That twin calls
 * into ViewDataBinding with R.layout.fragment_third_party_pairing_intro.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrevo.smokebeat.R;

public abstract class FragmentThirdPartyPairingIntroBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton continueBtn;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final AppCompatButton notNowBtn;

  @NonNull
  public final ImageView primaryImage;

  /**
   * The two AppCompatButton parameters share a type, so swapping them compiles but binds each
   * field to the other button.
   */
  protected FragmentThirdPartyPairingIntroBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton continueBtn, Guideline guideline4,
      AppCompatButton notNowBtn, ImageView primaryImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueBtn = continueBtn;
    this.guideline4 = guideline4;
    this.notNowBtn = notNowBtn;
    this.primaryImage = primaryImage;
  }

  @NonNull
  public static FragmentThirdPartyPairingIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, root must be non-null for the view to be added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThirdPartyPairingIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // getRoot() of the result is the inflated layout root in both attach modes.
    return ViewDataBinding.<FragmentThirdPartyPairingIntroBinding>inflateInternal(inflater, R.layout.fragment_third_party_pairing_intro, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentThirdPartyPairingIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThirdPartyPairingIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag mean the result is never attached, so the caller adds
    // getRoot() to a parent.
    return ViewDataBinding.<FragmentThirdPartyPairingIntroBinding>inflateInternal(inflater, R.layout.fragment_third_party_pairing_intro, null, false, component);
  }

  public static FragmentThirdPartyPairingIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentThirdPartyPairingIntroBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root inflated from fragment_third_party_pairing_intro.
    return (FragmentThirdPartyPairingIntroBinding)bind(component, view, R.layout.fragment_third_party_pairing_intro);
  }
}
