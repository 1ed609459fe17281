/*
 * Fills LayoutMainViewNewBinding by mapping the layout_main_view_new tree into ten slots, and
 * keeps the included toolbar binding in step with this one. The constructor maps the views, links
 * toolbar as a contained binding, clears two mapping tags and requests a first pass.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings also forward to
 * toolbar. mDirtyFlags is guarded by synchronized(this): 0x1 marks a toolbar change, 0x2 marks a
 * full refresh, and any non-zero value means a pass is pending.
 */
package com.ixrevo.smokebeat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixrevo.smokebeat.BR;
import com.ixrevo.smokebeat.R;
import com.ixrevo.ui.components.SquareImageView;

public class LayoutMainViewNewBindingImpl extends LayoutMainViewNewBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are ten slots. Slot 0 is the root. The toolbar include sits inside slot 1 rather
        // than the root, and its binding takes slot 2. Views with ids fill slots 3 to 9.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {com.ixrevo.smokebeat.R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.user_layout, 4);
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.text, 6);
        sViewsWithIds.put(R.id.tv_last_update, 7);
        sViewsWithIds.put(R.id.emergency_type, 8);
        sViewsWithIds.put(R.id.fragment_placeholder, 9);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public LayoutMainViewNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutMainViewNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in parameter order: appBar bindings[3], emergencyType [8],
        // fragmentPlaceholder [9], image [5], text [6], toolbar [2], toolbarLayout [1],
        // tvLastUpdate [7], userLayout [4]. A count of 1 reserves observer slot 0 for toolbar.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.ixrevo.ui.components.SquareImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.ixrevo.smokebeat.databinding.ToolbarBinding) bindings[2]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root and toolbarLayout are the two mapped views with no entry in sViewsWithIds, so
        // they are found by tag; both tags are cleared once the views are captured.
        this.mboundView0.setTag(null);
        // Links toolbar so its rebind requests pass through this binding.
        setContainedBinding(this.toolbar);
        this.toolbarLayout.setTag(null);
        setRootTag(root);
        // Last step: replaces the all-ones initializer, assigned after super returns, with 0x2 and
        // requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Refreshing toolbar too means a full invalidate here also covers the included layout.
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
        // Toolbar work counts as pending even when this binding's own flags are 0.
        if (toolbar.hasPendingBindings()) {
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
        // Forwarded so the included toolbar uses the same owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field; other localFieldIds return false.
                return onChangeToolbar((com.ixrevo.smokebeat.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.ixrevo.smokebeat.databinding.ToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Bit 0x1 records the change, and returning true asks the base class for a
                        // rebind. fieldIds other than BR._all leave the flags as they are.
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
            // Cleared before executeBindingsOn, so a change flagged while the toolbar runs is kept
            // for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
