/*
 * Exposes the eight views of the fragment_incert_phone layout (a country code picker, a phone text
 * field with its TextInputLayout, a spinner, a button and three text views) and provides static
 * inflate and bind factories for that layout. Only the three deprecated overloads that take a
 * component call into the library. Each shorter overload forwards to one of them, passing
 * DataBindingUtil.getDefaultComponent(). The fields are final and are set once in the constructor,
 * which a concrete subclass calls after it has found each view in the inflated tree.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.ixrevo.smokebeat.R;

public abstract class FragmentIncertPhoneBinding extends ViewDataBinding {
  @NonNull
  public final TextView ccSeparator;

  @NonNull
  public final CountryCodePicker countryPicker;

  @NonNull
  public final TextInputLayout edtContainer;

  @NonNull
  public final Spinner envSpinner;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView loginAsHUBTextView;

  @NonNull
  public final AppCompatButton loginBtn;

  @NonNull
  public final TextInputEditText usernameEdt;

  /**
   * Parameters follow the field order, and a subclass must pass views of exactly these types in
   * that order. Swapping two of the three TextView parameters would still compile but would bind
   * the wrong view.
   */
  protected FragmentIncertPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ccSeparator, CountryCodePicker countryPicker, TextInputLayout edtContainer,
      Spinner envSpinner, TextView locationText, TextView loginAsHUBTextView,
      AppCompatButton loginBtn, TextInputEditText usernameEdt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ccSeparator = ccSeparator;
    this.countryPicker = countryPicker;
    this.edtContainer = edtContainer;
    this.envSpinner = envSpinner;
    this.locationText = locationText;
    this.loginAsHUBTextView = loginAsHUBTextView;
    this.loginBtn = loginBtn;
    this.usernameEdt = usernameEdt;
  }

  @NonNull
  public static FragmentIncertPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. If root is null, attachToRoot has no parent to attach
    // to and the view stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIncertPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated layout root becomes getRoot() of the returned binding, whether or not it was
    // attached to root.
    return ViewDataBinding.<FragmentIncertPhoneBinding>inflateInternal(inflater, R.layout.fragment_incert_phone, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIncertPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIncertPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller is responsible for adding getRoot() to a parent. Because no
    // parent is given, the root's XML layout parameters are dropped.
    return ViewDataBinding.<FragmentIncertPhoneBinding>inflateInternal(inflater, R.layout.fragment_incert_phone, null, false, component);
  }

  public static FragmentIncertPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIncertPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The explicit layout id tells the library which binding to build, so view should be the root
    // of a fragment_incert_phone tree.
    return (FragmentIncertPhoneBinding)bind(component, view, R.layout.fragment_incert_phone);
  }
}
