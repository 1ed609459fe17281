/*
 * Concrete binding for patient_widget_configure whose only changing part is the included toolbar
 * binding. mapBindings fills a three-slot array from the static tables, and the constructor casts
 * the slots into the parent's fields, registers the toolbar as a child and then marks itself
 * dirty. A BR._all change in the toolbar sets bit 0x1 and triggers a rebind, and executeBindings
 * clears the bits and lets the toolbar run its own pending work. setLifecycleOwner and
 * invalidateAll are passed down to the toolbar so both bindings stay in step.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrevo.smokebeat.BR;

public class PatientWidgetConfigureBindingImpl extends PatientWidgetConfigureBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout, which holds the included toolbar layout in slot 1; slot
        // 2, the RecyclerView, is found by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {com.ixrevo.smokebeat.R.layout.toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixrevo.smokebeat.R.id.recycler_view, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PatientWidgetConfigureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PatientWidgetConfigureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parameter order of the parent constructor, so slot 2 comes
        // before slot 1; the 1 reserves observed slot 0 for the toolbar.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.ixrevo.smokebeat.databinding.ToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the child routes toolbar changes into onFieldChange as localFieldId 0.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 only, replacing the all-ones start value, then invalidates the
                // toolbar so both bindings rebind on the next pass.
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
        // Even when this binding's flags are zero, unfinished toolbar work keeps the answer true.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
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
            // Any field id other than BR._all is ignored and returns false, so only whole-object
            // changes mark bit 0x1.
            case BR._all: {
                synchronized(this) {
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
            // Clearing before the toolbar runs means a notification raised during its pass is kept
            // for the next one.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings within this pass.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
