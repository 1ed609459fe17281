/*
 * Typed view access for the registration screen: the logo, the fragment container, and the terms
 * and privacy links. The four final fields are assigned once in the constructor, in the order they
 * are declared. Each inflate or bind overload resolves through the base class for
 * R.layout.activity_registration, with DataBindingUtil's default component when none is given.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrevo.smokebeat.R;

/**
 * Binding for R.layout.activity_registration: the registration screen: logo, fragment container
 * and the two legal links.
 */
public abstract class ActivityRegistrationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView privacyPolicyLink;

  @NonNull
  public final TextView termsAndConditionsLink;

  /**
   * Parameters follow field order, so privacyPolicyLink comes before termsAndConditionsLink here,
   * even though the subclass maps the terms link to an earlier slot.
   */
  protected ActivityRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appLogo,
      FrameLayout fragmentContainer,
      TextView privacyPolicyLink,
      TextView termsAndConditionsLink) {
    // The subclass passes 0 for _localFieldCount: no fields are observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.appLogo = appLogo;
    this.fragmentContainer = fragmentContainer;
    this.privacyPolicyLink = privacyPolicyLink;
    this.termsAndConditionsLink = termsAndConditionsLink;
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree joins root. Otherwise root, if given, only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityRegistrationBinding>inflateInternal(inflater, R.layout.activity_registration, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root's layout parameters are left unresolved.
    return ViewDataBinding.<ActivityRegistrationBinding>inflateInternal(inflater, R.layout.activity_registration, null, false, component);
  }

  public static ActivityRegistrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegistrationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout for the lookup and the cast to succeed.
    return (ActivityRegistrationBinding)bind(component, view, R.layout.activity_registration);
  }
}
