/*
 * Concrete binding for the slider row: a single pass over the view tree collects the wrapper root
 * and three tagged children and hands them to the abstract parent in its parameter order. With no
 * variables declared, the binding lifecycle is only a dirty flag. invalidateAll sets and schedules
 * it, executeBindings clears it, and hasPendingBindings reads it.
 */
package com.ixrevo.smokebeat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrevo.smokebeat.R;

public class SettingsLineSliderInputBindingImpl extends SettingsLineSliderInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, which here is the wrapper ConstraintLayout itself, so only the three
        // children need id entries and the array size is 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settings_slider_label, 1);
        sViewsWithIds.put(R.id.settings_slider_value, 2);
        sViewsWithIds.put(R.id.settings_slider_slider, 3);
    }

    public SettingsLineSliderInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SettingsLineSliderInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots map to label 1, slider 3, value 2 and wrapper 0, reordered to match the
        // parent constructor.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.SeekBar) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // The wrapper is the root, so this clears the root's lookup tag before setRootTag stores
        // this binding on it.
        this.settingsSliderWrapper.setTag(null);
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change can call
        // for a rebind.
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
}
