/*
 * Concrete binding for device_info that finds the views by id, hands them to the base constructor
 * and links the included toolbar binding as a child. A single long of dirty bits tracks pending
 * work. invalidateAll sets bit 1 and cascades to the toolbar, and a change reported by the toolbar
 * sets bit 0. executeBindings clears both bits and then lets the toolbar run its pending bindings.
 * The layout has no variables, so this class writes no view values of its own.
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
 * Generated-style binding for layout/device_info. It has no variables; the included toolbar
 * binding is observed as local field 0.
 */
public class DeviceInfoBindingImpl extends DeviceInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 9 slots of the bindings array. setIncludes says the view at index 0
        // contains one include tagged toolbar; its binding goes to index 1 and its layout is
        // R.layout.toolbar.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 are taken by the root
        // and the toolbar, so the ids start at 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.device_image, 2);
        sViewsWithIds.put(R.id.device_name, 3);
        sViewsWithIds.put(R.id.device_manufacture, 4);
        sViewsWithIds.put(R.id.device_connection_status, 5);
        sViewsWithIds.put(R.id.device_battery_status, 6);
        sViewsWithIds.put(R.id.device_last_connected, 7);
        sViewsWithIds.put(R.id.device_info_upair, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DeviceInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree and returns a 9-element array: index 0 is the root
        // LinearLayout, 1 is the toolbar binding, and 2 to 8 are the views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DeviceInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not the index order. For
        // example, device_battery_status sits at index 6, so bindings[6] is passed first. The 1
        // reserves one observer slot, which is used as local field 0 for the toolbar.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.ixrevo.smokebeat.databinding.ToolbarBinding) bindings[1]
            );
        // Registers the toolbar binding as contained in this one, so its rebind requests are
        // routed through this binding.
        setContainedBinding(this.toolbar);
        // The root is the LinearLayout at index 0. Its tag is cleared, and setRootTag then records
        // this binding on the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the toolbar.invalidateAll call inside it sees a
        // non-null toolbar. It replaces the all-ones value from the field initializer and
        // schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending toolbar bit 0 is replaced by bit 1.
                // executeBindings clears either value the same way.
                mDirtyFlags = 0x2L;
        }
        // The toolbar binding keeps its own dirty flags, so it is invalidated separately before
        // the rebind is requested.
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
        // Pending work in the toolbar counts as pending here, because executeBindings is what
        // triggers it.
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
        // The owner is passed on to the toolbar as well, because the included layout has its own
        // ViewDataBinding.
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
            // Only a BR._all notification sets bit 0 and returns true; specific field ids from the
            // toolbar fall through to false.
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
        // Flags are cleared under the lock before the toolbar runs, so a toolbar change arriving
        // during that work sets a fresh bit instead of being lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Lets the toolbar binding execute whatever it has pending as part of this pass.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
