/*
 * Fills ItemUnpairedThirdPartyDeviceBinding by mapping the view tree into five slots, and keeps
 * the included llDevice binding in step with this one. Construction maps the views, links llDevice
 * as a contained binding and requests a first full pass. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to llDevice as well. mDirtyFlags is guarded
 * by synchronized(this): 0x1 marks an llDevice change, 0x2 marks a full refresh, and any non-zero
 * value means a pass is pending.
 */
package com.ixrevo.smokebeat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.ixrevo.smokebeat.BR;
import com.ixrevo.smokebeat.R;

public class ItemUnpairedThirdPartyDeviceBindingImpl extends ItemUnpairedThirdPartyDeviceBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are five slots. Slot 0 is the root and hosts the item_image_text include in slot
        // 1; ll_pair, tv_unpair and iv_pair are found by id into slots 2, 3 and 4.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"item_image_text"},
            new int[] {1},
            new int[] {com.ixrevo.smokebeat.R.layout.item_image_text});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_pair, 2);
        sViewsWithIds.put(R.id.tv_unpair, 3);
        sViewsWithIds.put(R.id.iv_pair, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemUnpairedThirdPartyDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemUnpairedThirdPartyDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so the slots are read out of order:
        // ivPair takes bindings[4], llDevice bindings[1], llPair bindings[2] and tvUnpair
        // bindings[3]. A count of 1 reserves observer slot 0 for llDevice.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (com.ixrevo.smokebeat.databinding.ItemImageTextBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Makes llDevice route its rebind requests through this binding.
        setContainedBinding(this.llDevice);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Frees the root's mapping tag now that slot 0 holds the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, leaving mDirtyFlags at 0x2 in place of the all-ones initializer, which Java
        // assigns only after the super call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Forwarding keeps the included layout from holding stale values after a full refresh
        // here.
        llDevice.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in llDevice counts even when this binding's own flags are 0.
        if (llDevice.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same owner.
        llDevice.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field; any other localFieldId is ignored and returns
                // false.
                return onChangeLlDevice((com.ixrevo.smokebeat.databinding.ItemImageTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlDevice(com.ixrevo.smokebeat.databinding.ItemImageTextBinding LlDevice, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Setting bit 0x1 and returning true asks the base class for a rebind;
                        // other fieldIds change nothing.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reset before the child runs, so a change flagged during executeBindingsOn stays set
            // for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(llDevice);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llDevice
        flag 1 (0x2L): null
    flag mapping end*/
}
