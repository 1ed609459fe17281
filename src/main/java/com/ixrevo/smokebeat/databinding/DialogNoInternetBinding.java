/*
 * Holds direct references to the six views of the dialog_no_internet layout (three buttons, two
 * text views and an image) and offers static ways to get an instance, either by inflating that
 * layout or by wrapping a view that was already inflated. Each entry point passes the work to the
 * ViewDataBinding base together with the layout id. The overloads without a component argument
 * fill in DataBindingUtil's default component and forward to the overloads that take one.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrevo.smokebeat.R;

public abstract class DialogNoInternetBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView date;

  @NonNull
  public final Button dismissButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView messageImage;

  @NonNull
  public final Button yesButton;

  /**
   * The base constructor runs first with the component, root and local field count. Each view is
   * then stored in a final field, so a caller reads the same view objects for the life of the
   * binding.
   */
  protected DialogNoInternetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, TextView date, Button dismissButton, TextView message,
      ImageView messageImage, Button yesButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.date = date;
    this.dismissButton = dismissButton;
    this.message = message;
    this.messageImage = messageImage;
    this.yesButton = yesButton;
  }

  @NonNull
  public static DialogNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout parameters and the caller attaches the view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNoInternetBinding>inflateInternal(inflater, R.layout.dialog_no_internet, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<DialogNoInternetBinding>inflateInternal(inflater, R.layout.dialog_no_internet, null, false, component);
  }

  public static DialogNoInternetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNoInternetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the base call is told that the view belongs to
    // R.layout.dialog_no_internet, the same id the inflate methods use.
    return (DialogNoInternetBinding)bind(component, view, R.layout.dialog_no_internet);
  }
}
