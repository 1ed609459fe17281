/*
 * Ties the band connection screen to its base binding. mapBindings fills a seven-slot array with
 * the ConstraintLayout root and six id'd views: a guideline, the device icon, two
 * ConnectionSearchView widgets, a DotsProgressView and a FrameLayout. The private constructor
 * passes these views on in the base class's parameter order, then requests the first rebind. After
 * that, the only state is the one-bit dirty flag.
 */
package com.ixrevo.smokebeat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrevo.smokebeat.R;

/**
 * Generated-style binding for layout/connect_band_fragment. It has no variables; nothing is
 * observed, so a rebind only clears the dirty flag.
 */
public class ConnectBandFragmentBindingImpl extends ConnectBandFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline7, 1);
        sViewsWithIds.put(R.id.device_icon, 2);
        sViewsWithIds.put(R.id.signal_left, 3);
        sViewsWithIds.put(R.id.signal, 4);
        sViewsWithIds.put(R.id.band_connection_progress, 5);
        // The six ids take slots 1 to 6, which is why the array length below is 7.
        sViewsWithIds.put(R.id.band_connection_guide, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ConnectBandFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ConnectBandFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameters fix the slot order as 6, 5, 2, 1, 4, 3. Slots 4 and 3 are both
        // ConnectionSearchView, so mixing them up would pass the casts but wire each field to the
        // other widget.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (com.ixrevo.ui.components.DotsProgressView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (com.ixrevo.ui.components.ConnectionSearchView) bindings[4]
            , (com.ixrevo.ui.components.ConnectionSearchView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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

    /**
     * Returns true from construction until executeBindings runs, since invalidateAll leaves bit 0
     * set.
     */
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
