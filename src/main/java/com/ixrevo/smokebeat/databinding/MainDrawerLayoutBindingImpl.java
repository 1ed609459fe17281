/*
 * Concrete binding for main_drawer_layout that wires one nested binding. The static tables tell
 * mapBindings where each view lands in a five-slot array, and the constructor casts those slots
 * into the parent's fields, registers the included binding as a child and marks itself dirty.
 * After that, a change in the child arrives through onFieldChange, sets a dirty bit and asks for a
 * rebind. executeBindings then clears the bits and runs the child's bindings inside the same pass.
 * mDirtyFlags is read and written under the instance lock.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrevo.smokebeat.BR;

public class MainDrawerLayoutBindingImpl extends MainDrawerLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots in all: 0 is the root ConstraintLayout and 1 the DrawerLayout, and slot 2
        // holds the included layout_main_view_new binding, which setIncludes places inside slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"layout_main_view_new"},
            new int[] {2},
            new int[] {com.ixrevo.smokebeat.R.layout.layout_main_view_new});
        // Views found by id rather than by tag land in slots 3 and 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixrevo.smokebeat.R.id.nav_view, 3);
        sViewsWithIds.put(com.ixrevo.smokebeat.R.id.username, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MainDrawerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MainDrawerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 reserves observed slot 0 for mainViewNew, the only case onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[1]
            , (com.ixrevo.smokebeat.databinding.LayoutMainViewNewBinding) bindings[2]
            , (com.google.android.material.navigation.NavigationView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.drawerLayout.setTag(null);
        // Makes mainViewNew report its changes to this binding, and those reports reach
        // onFieldChange with localFieldId 0.
        setContainedBinding(this.mainViewNew);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set here. The field starts as all ones, but the constructor's
                // call replaces that value with 0x2, so exactly one bit is pending after
                // construction.
                mDirtyFlags = 0x2L;
        }
        mainViewNew.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child binding counts as pending for this one, and it is checked only after
        // this binding's own flags are found clear.
        if (mainViewNew.hasPendingBindings()) {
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
        mainViewNew.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMainViewNew((com.ixrevo.smokebeat.databinding.LayoutMainViewNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainViewNew(com.ixrevo.smokebeat.databinding.LayoutMainViewNewBinding MainViewNew, int fieldId) {
        switch (fieldId) {
            // Only a BR._all notification, meaning every property changed, marks bit 0x1 and
            // returns true; any other field id from the child returns false and leaves the flags
            // alone.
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
            // Flags are cleared before the child runs, so a change that arrives during the child's
            // pass sets a bit again rather than being wiped.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work within this pass.
        executeBindingsOn(mainViewNew);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): MainViewNew
        flag 1 (0x2L): null
    flag mapping end*/
}
