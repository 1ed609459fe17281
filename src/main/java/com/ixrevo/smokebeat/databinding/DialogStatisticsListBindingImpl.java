/*
 * Concrete binding for the statistics dialog. mapBindings fills five slots: slot 0 is the root and
 * slots 1 to 4 hold the views named in the static id table. The constructor hands these views to
 * the superclass fields. No fields are observed and no expressions are bound, so the dirty word
 * only records that a rebind was requested, and executeBindings clears it.
 */
package com.ixrevo.smokebeat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrevo.smokebeat.R;

public class DialogStatisticsListBindingImpl extends DialogStatisticsListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The constructor indexes by these slot numbers: tv_title is bindings[1], rv_list_items is
        // bindings[2], v_bottom_line is bindings[3] and tv_ok is bindings[4].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.rv_list_items, 2);
        sViewsWithIds.put(R.id.v_bottom_line, 3);
        sViewsWithIds.put(R.id.tv_ok, 4);
    }

    public DialogStatisticsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the bindings array as the root plus the four ids above. Adding an id
        // entry requires raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogStatisticsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so the slots are read out of sequence.
        // For example, tvOk comes from bindings[4] before tvTitle from bindings[1]. Each cast must
        // match the view type in the layout.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        // dialogBg is the root from slot 0, so its tag is cleared here before setRootTag tags the
        // root with this binding.
        this.dialogBg.setTag(null);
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
        // Stores nothing and returns true for any id and value.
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
