/*
 * Maps the inflated statistics chart layout onto the typed fields of its abstract parent and keeps
 * the included toolbar binding in step with it. The static tables tell mapBindings which slot each
 * view lands in: 0 for the root, 1 for the toolbar include, and 2 through 16 for the views with
 * ids. The private constructor then casts each slot into the parent's fields. Dirty state lives in
 * mDirtyFlags and is guarded by this object's monitor: invalidateAll and toolbar callbacks set
 * bits, hasPendingBindings reads them together with the toolbar's state, and executeBindings
 * clears them and forwards to the toolbar.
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
 * Generated-style binding for layout/activity_statistics_chart_fragment. It has no variables; the
 * included toolbar binding is observed as local field 0.
 */
public class ActivityStatisticsChartFragmentBindingImpl extends ActivityStatisticsChartFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 17 is the total number of binding slots, indices 0 to 16. It must equal the count passed
        // to mapBindings in the public constructor so that every index used below has a slot.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The include found under the root at index 0 is named "toolbar", goes to slot 1 and is
        // inflated from R.layout.toolbar, which is why bindings[1] is later cast to
        // ToolbarBinding.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        // Keys are view ids and values are slots in the bindings array; for example
        // R.id.grouped_chart gets slot 13, which the constructor casts to SBBarChartView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.container_unit, 3);
        sViewsWithIds.put(R.id.unit_left_lbl, 4);
        sViewsWithIds.put(R.id.unit_switch, 5);
        sViewsWithIds.put(R.id.unit_right_lbl, 6);
        sViewsWithIds.put(R.id.average_container, 7);
        sViewsWithIds.put(R.id.average_title_txt, 8);
        sViewsWithIds.put(R.id.container_average_value, 9);
        sViewsWithIds.put(R.id.average_txt, 10);
        sViewsWithIds.put(R.id.average_unit, 11);
        sViewsWithIds.put(R.id.period_average, 12);
        sViewsWithIds.put(R.id.grouped_chart, 13);
        sViewsWithIds.put(R.id.candle_chart, 14);
        sViewsWithIds.put(R.id.line_chart, 15);
        sViewsWithIds.put(R.id.candle_medication_chart, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityStatisticsChartFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree once to fill the 17-slot array before delegating, so the private
        // constructor only casts views that were already found.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityStatisticsChartFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, the toolbar binding being field 0; the
        // casts follow the parent constructor's parameter order, not slot order, so slot 7 comes
        // first.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.ixrevo.ui.components.SBCandleChartView) bindings[14]
            , (com.ixrevo.ui.components.CandleMedicationChart) bindings[16]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (com.ixrevo.ui.components.SBBarChartView) bindings[13]
            , (com.ixrevo.ui.components.SBLineChartView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (com.ixrevo.smokebeat.databinding.ToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            );
        // Links the toolbar binding to this one so its changes arrive in onFieldChange as local
        // field 0.
        setContainedBinding(this.toolbar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout gave the root view now that mapping has used it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so later lookups from that view return this object.
        setRootTag(root);
        // Runs only after every field is assigned, because it calls into toolbar and schedules a
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 is the whole-binding flag mapped to null below, and
                // it replaces any earlier bits such as the toolbar bit 0x1.
                mDirtyFlags = 0x2L;
        }
        // Cascades the refresh to the included toolbar before scheduling, so one rebind pass
        // covers both bindings.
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
        // Pending work in the toolbar alone makes this binding report pending, even with its own
        // flags at zero.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the value is ignored and true is returned for any
        // variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the toolbar binding observes with this binding's
        // lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed; any other id returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.ixrevo.smokebeat.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.ixrevo.smokebeat.databinding.ToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change of the toolbar sets bit 0x1 and returns true to request a
            // rebind; any other fieldId returns false.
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
            // Flags are reset under the lock before the toolbar runs, so a change arriving
            // meanwhile sets fresh bits for the next pass. This binding has no expressions of its
            // own, so forwarding to the toolbar is its only work.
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
