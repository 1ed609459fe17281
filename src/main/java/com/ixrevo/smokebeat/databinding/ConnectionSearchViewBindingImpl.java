/*
 * Fills the ConnectionSearchViewBinding fields for the default layout. mapBindings gathers the
 * LinearLayout root and four signal images into a five-slot array. The private constructor passes
 * slots 1 to 4 to the base in order. invalidateAll then sets bit 0 and requests a rebind, and
 * hasPendingBindings stays true until executeBindings zeroes the flag.
 */
package com.ixrevo.smokebeat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrevo.smokebeat.R;

/**
 * Generated-style binding for layout/connection_search_view. It has no variables; nothing is
 * observed, so a rebind only clears the dirty flag.
 */
public class ConnectionSearchViewBindingImpl extends ConnectionSearchViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.signal1, 1);
        sViewsWithIds.put(R.id.signal2, 2);
        sViewsWithIds.put(R.id.signal3, 3);
        // These ids and slots match the right-to-left variant exactly, since both fill the same
        // base fields; a change here needs the same change there.
        sViewsWithIds.put(R.id.signal3_activ, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ConnectionSearchViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, plus signal1, signal2, signal3 and signal3_activ at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ConnectionSearchViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // All four slots cast to AppCompatImageView, so a wrong order here would not throw; it
        // would only bind the wrong image to a field.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, since no observables are registered with a local field
        // count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
