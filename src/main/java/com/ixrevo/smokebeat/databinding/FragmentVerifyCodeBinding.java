/*
 * Exposes a text input field, its TextInputLayout, a button and a message text view of the
 * fragment_verify_code layout, and offers static factories that inflate that layout or bind an
 * existing tree built from it. The factories without a component forward, with
 * DataBindingUtil.getDefaultComponent(), to deprecated overloads that call ViewDataBinding with
 * R.layout.fragment_verify_code. A concrete subclass finds the views and passes them to the
 * protected constructor, which stores them in the final fields.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixrevo.smokebeat.R;

public abstract class FragmentVerifyCodeBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText otpCode;

  @NonNull
  public final TextInputLayout registrationOtpInputLayout;

  @NonNull
  public final Button resendCode;

  @NonNull
  public final TextView weSendMsg;

  /**
   * A subclass must pass the edit text first and its TextInputLayout second, matching the
   * parameter types.
   */
  protected FragmentVerifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText otpCode, TextInputLayout registrationOtpInputLayout, Button resendCode,
      TextView weSendMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.otpCode = otpCode;
    this.registrationOtpInputLayout = registrationOtpInputLayout;
    this.resendCode = resendCode;
    this.weSendMsg = weSendMsg;
  }

  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. root may be null, in which case nothing is attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // getRoot() of the result is the inflated layout root in either attach mode.
    return ViewDataBinding.<FragmentVerifyCodeBinding>inflateInternal(inflater, R.layout.fragment_verify_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: the caller must add getRoot() to a parent.
    return ViewDataBinding.<FragmentVerifyCodeBinding>inflateInternal(inflater, R.layout.fragment_verify_code, null, false, component);
  }

  public static FragmentVerifyCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVerifyCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build, so view must come from
    // fragment_verify_code for the cast to hold.
    return (FragmentVerifyCodeBinding)bind(component, view, R.layout.fragment_verify_code);
  }
}
