/*
 * Holds direct references to five views of the fragment_h_u_b_user_login layout (two text input
 * fields, a button, a text view and the LinearLayout that contains the inputs) and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * factory ends in the library's inflateInternal or bind with R.layout.fragment_h_u_b_user_login,
 * and that layout id is what ties this type to its XML. Callers read the public fields after a
 * factory returns, and the fields stay fixed for the life of the binding.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.ixrevo.smokebeat.R;

public abstract class FragmentHUBUserLoginBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout edtContainer;

  @NonNull
  public final TextView loginAsNormalUserBtn;

  @NonNull
  public final AppCompatButton loginBtn;

  @NonNull
  public final TextInputEditText passwordEdt;

  @NonNull
  public final TextInputEditText usernameEdt;

  protected FragmentHUBUserLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout edtContainer, TextView loginAsNormalUserBtn, AppCompatButton loginBtn,
      TextInputEditText passwordEdt, TextInputEditText usernameEdt) {
    // The base class sizes its observable listener slots from _localFieldCount, so a subclass must
    // pass the number of observables it tracks. The view fields are assigned only after the base
    // constructor returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.edtContainer = edtContainer;
    this.loginAsNormalUserBtn = loginAsNormalUserBtn;
    this.loginBtn = loginBtn;
    this.passwordEdt = passwordEdt;
    this.usernameEdt = usernameEdt;
  }

  @NonNull
  public static FragmentHUBUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless one was installed through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHUBUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters. In both cases the binding points at the layout's own root view.
    return ViewDataBinding.<FragmentHUBUserLoginBinding>inflateInternal(inflater, R.layout.fragment_h_u_b_user_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHUBUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false, so the caller must add
    // getRoot() to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHUBUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHUBUserLoginBinding>inflateInternal(inflater, R.layout.fragment_h_u_b_user_login, null, false, component);
  }

  public static FragmentHUBUserLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHUBUserLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library built the binding for fragment_h_u_b_user_login, so view should
    // be the root of a tree inflated from that layout.
    return (FragmentHUBUserLoginBinding)bind(component, view, R.layout.fragment_h_u_b_user_login);
  }
}
