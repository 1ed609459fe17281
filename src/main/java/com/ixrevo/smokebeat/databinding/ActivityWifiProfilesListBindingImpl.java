/*
 * Concrete binding for activity_wifi_profiles_list. It maps the inflated hierarchy into a six-slot
 * array and hands each slot to the abstract parent's fields. It also keeps the included toolbar
 * binding in step with this one. Dirty bits in mDirtyFlags record pending work: invalidateAll, or
 * a change reported by the toolbar binding, sets a bit and asks for a rebind. executeBindings
 * clears the bits and flushes the toolbar. Every binding call here also forwards to toolbar, so
 * pending state and lifecycle are shared between the two bindings.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityWifiProfilesListBindingImpl extends ActivityWifiProfilesListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots in total: 0 the root LinearLayout, 1 the app bar, 2 the included toolbar
        // binding, 3 to 5 the views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Declares that the view in slot 1 contains an include named toolbar, whose binding goes
        // into slot 2 and is built from R.layout.toolbar.
        sIncludes.setIncludes(1, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {com.ixrevo.smokebeat.R.layout.toolbar});
        // Views that carry an android:id but no binding expression are found by id and placed at
        // the slot given here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixrevo.smokebeat.R.id.recyclerView, 3);
        sViewsWithIds.put(com.ixrevo.smokebeat.R.id.emptyListTxt, 4);
        sViewsWithIds.put(com.ixrevo.smokebeat.R.id.addProfileBtn, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWifiProfilesListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a six-element array by the slot plan above, then the
        // private constructor distributes it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityWifiProfilesListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0 for the toolbar binding, matching the case
        // handled in onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.ixrevo.smokebeat.databinding.ToolbarBinding) bindings[2]
            );
        // Clearing the tags that mapping used keeps these views from being mistaken for unbound
        // layout roots later.
        this.appBar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers toolbar as a child binding so that it follows this binding's rebinds and
        // lifecycle.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // The field initializer set mDirtyFlags to all ones; this call replaces that with 0x2 and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 is set because no variable feeds this layout; bit 0 is reserved for
                // toolbar changes.
                mDirtyFlags = 0x2L;
        }
        // The nested binding has its own dirty state, so it must be invalidated separately.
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
        // Pending work in the included toolbar counts as pending work here too.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports any id as handled, since no variable exists to receive it.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the toolbar's observers tied to the same lifecycle as this binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the toolbar binding registered through the local field count of 1.
            case 0 :
                return onChangeToolbar((com.ixrevo.smokebeat.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.ixrevo.smokebeat.databinding.ToolbarBinding Toolbar, int fieldId) {
        // Only field id 0 marks bit 0x1; other field ids return false, so they trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before work starts, so a change arriving during the
            // pass sets a fresh bit.
            mDirtyFlags = 0;
        }
        // No expressions belong to this layout itself; the only work is running the toolbar's
        // pending bindings.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
