/*
 * Typed view access for the paired third-party device list: the add button, the RecyclerView and
 * the included toolbar's own binding. The subclass constructor assigns these final fields once
 * from its mapped array. Callers reach them after any inflate or bind overload, each of which
 * resolves through the base class for R.layout.activity_paired_third_party_list, using
 * DataBindingUtil's default component when none is given.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixrevo.smokebeat.R;

/**
 * Binding for R.layout.activity_paired_third_party_list: the paired third-party devices: the
 * toolbar, the list and the add button.
 */
public abstract class ActivityPairedThirdPartyListBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton addThirdParty;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The binding of the included toolbar layout, not a view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * _localFieldCount is the number of observed fields. The subclass passes 1, for the toolbar
   * binding.
   */
  protected ActivityPairedThirdPartyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addThirdParty,
      RecyclerView recyclerView,
      ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addThirdParty = addThirdParty;
    this.recyclerView = recyclerView;
    // The fields are final, so the views held here stay fixed for the binding's life.
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityPairedThirdPartyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPairedThirdPartyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths with a parent reach here. attachToRoot decides whether the new tree is
    // added to root.
    return ViewDataBinding.<ActivityPairedThirdPartyListBinding>inflateInternal(inflater, R.layout.activity_paired_third_party_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPairedThirdPartyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPairedThirdPartyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent: the tree is returned unattached.
    return ViewDataBinding.<ActivityPairedThirdPartyListBinding>inflateInternal(inflater, R.layout.activity_paired_third_party_list, null, false, component);
  }

  public static ActivityPairedThirdPartyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPairedThirdPartyListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout for the cast to hold.
    return (ActivityPairedThirdPartyListBinding)bind(component, view, R.layout.activity_paired_third_party_list);
  }
}
