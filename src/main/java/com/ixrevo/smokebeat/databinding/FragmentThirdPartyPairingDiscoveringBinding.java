/*
 * Gives typed access to five views of the fragment_third_party_pairing_discovering layout (an
 * image, a progress bar, an instruction text view, a button and a constraint Guideline). It
 * creates instances by inflating that layout or by binding a view already inflated from it. Each
 * non-deprecated factory supplies DataBindingUtil.getDefaultComponent() and forwards to the
 * deprecated overload of the same shape, which is the only one that calls ViewDataBinding with the
 * layout id. The fields are assigned once in the protected constructor, which a concrete subclass
 * calls with the views in parameter order.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrevo.smokebeat.R;

public abstract class FragmentThirdPartyPairingDiscoveringBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton doneBtn;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final TextView instructionTxt;

  @NonNull
  public final ImageView primaryImage;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only a subclass can call this, and it must already have found every view, because the fields
   * are final and cannot be filled later.
   */
  protected FragmentThirdPartyPairingDiscoveringBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton doneBtn, Guideline guideline4, TextView instructionTxt,
      ImageView primaryImage, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doneBtn = doneBtn;
    this.guideline4 = guideline4;
    this.instructionTxt = instructionTxt;
    this.primaryImage = primaryImage;
    this.progressBar = progressBar;
  }

  @NonNull
  public static FragmentThirdPartyPairingDiscoveringBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters for the inflated root even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThirdPartyPairingDiscoveringBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Returns a binding whose getRoot() is the inflated layout root, not root, even when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentThirdPartyPairingDiscoveringBinding>inflateInternal(inflater, R.layout.fragment_third_party_pairing_discovering, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentThirdPartyPairingDiscoveringBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, so the returned getRoot() has no parent until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThirdPartyPairingDiscoveringBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentThirdPartyPairingDiscoveringBinding>inflateInternal(inflater, R.layout.fragment_third_party_pairing_discovering, null, false, component);
  }

  public static FragmentThirdPartyPairingDiscoveringBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentThirdPartyPairingDiscoveringBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the library's result to this type, relying on the layout id to choose the matching
    // binding.
    return (FragmentThirdPartyPairingDiscoveringBinding)bind(component, view, R.layout.fragment_third_party_pairing_discovering);
  }
}
