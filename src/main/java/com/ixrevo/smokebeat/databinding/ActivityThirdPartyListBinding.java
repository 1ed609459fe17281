/*
 * Declares the two parts of the third-party list screen, the toolbar binding and the RecyclerView,
 * and the static ways to obtain a binding for R.layout.activity_third_party_list. Overloads
 * without a component fall back to DataBindingUtil's default. The data binding library creates the
 * concrete object, which assigns these fields through the protected constructor.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrevo.smokebeat.R;

/**
 * Binding for R.layout.activity_third_party_list: the third-party device kinds: the toolbar and
 * the list.
 */
public abstract class ActivityThirdPartyListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The binding of the included toolbar layout, not a view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Stores the list and toolbar as passed; the concrete subclass supplies them in this order after
   * casting its binding slots.
   */
  protected ActivityThirdPartyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityThirdPartyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component; when attachToRoot is true the
    // inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThirdPartyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_third_party_list and hands back its binding typed
    // as this class.
    return ViewDataBinding.<ActivityThirdPartyListBinding>inflateInternal(inflater, R.layout.activity_third_party_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityThirdPartyListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the returned tree is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThirdPartyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so no parent layout parameters apply to
    // the root.
    return ViewDataBinding.<ActivityThirdPartyListBinding>inflateInternal(inflater, R.layout.activity_third_party_list, null, false, component);
  }

  public static ActivityThirdPartyListBinding bind(@NonNull View view) {
    // Wraps an already inflated list view tree, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityThirdPartyListBinding bind(@NonNull View view, @Nullable Object component) {
    // Obtains the binding for view under the list layout id and casts it to this class.
    return (ActivityThirdPartyListBinding)bind(component, view, R.layout.activity_third_party_list);
  }
}
