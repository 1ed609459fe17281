/*
 * Concrete binding for band_connecion_connect_selected_device_fragment. It maps the root
 * ConstraintLayout and four views found by id into a five-slot array and passes them to the
 * parent's fields. No views are observed and no expressions are bound, so its dirty flag only
 * records that a rebind was requested, and executeBindings just clears that flag.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BandConnecionConnectSelectedDeviceFragmentBindingImpl extends BandConnecionConnectSelectedDeviceFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layouts with their own bindings.
        sIncludes = null;
        // Slot 0 is the root; the four id-bearing views take slots 1 to 4 as listed.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixrevo.smokebeat.R.id.band_available_devices, 1);
        sViewsWithIds.put(com.ixrevo.smokebeat.R.id.band_connection_done, 2);
        sViewsWithIds.put(com.ixrevo.smokebeat.R.id.band_connect_pairing_text, 3);
        sViewsWithIds.put(com.ixrevo.smokebeat.R.id.connect_band_done, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BandConnecionConnectSelectedDeviceFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a five-element array by the slot plan above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BandConnecionConnectSelectedDeviceFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing here is observed, so onFieldChange never has a slot to
        // report.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag mapping set on the root keeps it from being treated as an unbound
        // layout root afterwards.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with the single bit 0x1 and schedules
        // the first pass.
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
            // Pending only while bit 0x1 is set, that is, between invalidateAll and the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable exists to store, so every id is reported as handled.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, since no view property depends on a variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
