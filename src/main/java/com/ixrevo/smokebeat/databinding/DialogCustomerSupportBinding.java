/*
 * Abstract binding for the customer support dialog. It exposes the dialog's three TextViews as
 * final fields and offers static factories to inflate or bind R.layout.dialog_customer_support.
 * Overloads without a component pass DataBindingUtil's default component to the deprecated
 * component-taking ones, which delegate to ViewDataBinding. The subclass chosen there sets the
 * fields once through the protected constructor.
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
 * Binding for R.layout.dialog_customer_support: the customer support dialog: phone, email and
 * cancel.
 */
public abstract class DialogCustomerSupportBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvPhone;

  /**
   * Receives the three views the subclass has already found. _localFieldCount sizes the observer
   * slots, and the subclass passes 0 because nothing here is observed.
   */
  protected DialogCustomerSupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel,
      TextView tvEmail,
      TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvEmail = tvEmail;
    this.tvPhone = tvPhone;
  }

  /**
   * root supplies layout params and, only when attachToRoot is true, becomes the parent the
   * inflated view is added to.
   */
  @NonNull
  public static DialogCustomerSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomerSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCustomerSupportBinding>inflateInternal(inflater, R.layout.dialog_customer_support, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCustomerSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent or layout params; the caller must attach the returned root itself.
   */
  @NonNull
  @Deprecated
  public static DialogCustomerSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCustomerSupportBinding>inflateInternal(inflater, R.layout.dialog_customer_support, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_customer_support layout.
   */
  public static DialogCustomerSupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCustomerSupportBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCustomerSupportBinding)bind(component, view, R.layout.dialog_customer_support);
  }
}
