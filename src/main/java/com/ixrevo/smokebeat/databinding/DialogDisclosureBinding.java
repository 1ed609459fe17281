/*
 * Abstract binding for the disclosure dialog that exposes its title and cancel TextViews as final
 * fields. Its static factories inflate or bind R.layout.dialog_disclosure. The overloads without a
 * component forward DataBindingUtil's default component to the deprecated component-taking ones,
 * and those delegate to ViewDataBinding, whose subclass fills the two fields once.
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
 * Binding for R.layout.dialog_disclosure: the disclosure dialog: its text and the close action.
 */
public abstract class DialogDisclosureBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Both views come from the subclass's lookup by id. _localFieldCount sizes the observer slots
   * and is 0 for this layout.
   */
  protected DialogDisclosureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  /**
   * When attachToRoot is false, root only supplies layout params, and the caller adds the view.
   */
  @NonNull
  public static DialogDisclosureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDisclosureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDisclosureBinding>inflateInternal(inflater, R.layout.dialog_disclosure, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDisclosureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent, so the root gets no layout params from a container.
   */
  @NonNull
  @Deprecated
  public static DialogDisclosureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDisclosureBinding>inflateInternal(inflater, R.layout.dialog_disclosure, null, false, component);
  }

  /**
   * The view must already be the root of an inflated dialog_disclosure layout.
   */
  public static DialogDisclosureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDisclosureBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogDisclosureBinding)bind(component, view, R.layout.dialog_disclosure);
  }
}
