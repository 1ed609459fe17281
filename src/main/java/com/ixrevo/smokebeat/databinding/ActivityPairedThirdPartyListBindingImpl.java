/*
 * Concrete binding for the paired third-party list, which nests the toolbar's binding and forwards
 * work to it. mapBindings fills four slots: the root at 0, the toolbar binding at 1 via the
 * include table, the list at 2 and the add button at 3. Invalidation, pending checks, lifecycle
 * owner and rebinds all reach the toolbar too.
 */
package com.ixrevo.smokebeat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrevo.smokebeat.BR;
import com.ixrevo.smokebeat.R;

/**
 * Generated-style binding for layout/activity_paired_third_party_list. It has no variables; the
 * included toolbar binding is observed as local field 0.
 */
public class ActivityPairedThirdPartyListBindingImpl extends ActivityPairedThirdPartyListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 4 to match the binding array. The entry for index 0 says the root holds an include
        // tagged toolbar, which goes into slot 1 as an R.layout.toolbar binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.add_third_party, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPairedThirdPartyListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPairedThirdPartyListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.ixrevo.smokebeat.databinding.ToolbarBinding) bindings[1]
            );
        // Makes this the toolbar binding's container, so a rebind requested by the toolbar is
        // requested on this binding instead.
        setContainedBinding(this.toolbar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all flag. The toolbar is invalidated as well, so both
                // rebind on the next pass.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, even when this binding's own flags
        // are 0.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.ixrevo.smokebeat.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.ixrevo.smokebeat.databinding.ToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Example: after invalidateAll the flags are 0x2. A toolbar change ORs in
                        // 0x1, giving 0x3, and the next executeBindings resets them to 0.
                        mDirtyFlags |= 0x1L;
                }
                // Returning true lets the base class request a rebind. Any other fieldId falls
                // through to false.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings in the same pass, after this binding's flags are
        // cleared.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
