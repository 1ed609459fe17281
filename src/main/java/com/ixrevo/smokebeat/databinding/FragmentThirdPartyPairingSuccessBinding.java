/*
 * Holds the button, Guideline, instruction text view and image of the
 * fragment_third_party_pairing_success layout, and builds instances through static inflate and
 * bind factories. Each factory without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the deprecated overload of the same shape. Only those
 * overloads name R.layout.fragment_third_party_pairing_success when calling into ViewDataBinding.
 * A caller uses inflate when it needs a new view tree and bind when the tree already exists. In
 * both cases the view fields are final and are set once by the protected constructor.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrevo.smokebeat.R;

public abstract class FragmentThirdPartyPairingSuccessBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton doneBtn;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final TextView instructionTxt;

  @NonNull
  public final ImageView primaryImage;

  /**
   * The fields are filled after the base constructor, so the base class cannot read them during
   * its own setup.
   */
  protected FragmentThirdPartyPairingSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton doneBtn, Guideline guideline4, TextView instructionTxt,
      ImageView primaryImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doneBtn = doneBtn;
    this.guideline4 = guideline4;
    this.instructionTxt = instructionTxt;
    this.primaryImage = primaryImage;
  }

  @NonNull
  public static FragmentThirdPartyPairingSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThirdPartyPairingSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated root becomes getRoot(), whether or not it was added to root.
    return ViewDataBinding.<FragmentThirdPartyPairingSuccessBinding>inflateInternal(inflater, R.layout.fragment_third_party_pairing_success, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentThirdPartyPairingSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThirdPartyPairingSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the XML layout parameters of the root are not applied and the
    // caller must attach the view.
    return ViewDataBinding.<FragmentThirdPartyPairingSuccessBinding>inflateInternal(inflater, R.layout.fragment_third_party_pairing_success, null, false, component);
  }

  public static FragmentThirdPartyPairingSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentThirdPartyPairingSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view should come from fragment_third_party_pairing_success, because the cast relies on the
    // layout id choosing this binding type.
    return (FragmentThirdPartyPairingSuccessBinding)bind(component, view, R.layout.fragment_third_party_pairing_success);
  }
}
