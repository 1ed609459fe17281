/*
 * Concrete binding for fragment_incert_phone. It finds the layout's views once, hands them to the
 * abstract parent, and runs an empty rebind cycle because nothing here reacts to variables or
 * observables. The static table maps each view id to a slot in the array that mapBindings fills
 * while walking the inflated tree; slot 0 is kept for the root. The private constructor then casts
 * each slot to its field type. Rebind state lives in mDirtyFlags, guarded by synchronizing on the
 * binding: invalidateAll raises it, executeBindings clears it and hasPendingBindings reports it.
 */
package com.ixrevo.smokebeat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.ixrevo.smokebeat.R;

public class FragmentIncertPhoneBindingImpl extends FragmentIncertPhoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 holds the root. Every number must be unique and
        // below the count passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.location_text, 1);
        sViewsWithIds.put(R.id.env_spinner, 2);
        sViewsWithIds.put(R.id.loginAsHUBTextView, 3);
        sViewsWithIds.put(R.id.edtContainer, 4);
        sViewsWithIds.put(R.id.usernameEdt, 5);
        sViewsWithIds.put(R.id.countryPicker, 6);
        sViewsWithIds.put(R.id.ccSeparator, 7);
        sViewsWithIds.put(R.id.loginBtn, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentIncertPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are the root plus the eight ids registered above. A view whose id is not in
        // the table gets no slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentIncertPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast by position. For example, slot 7, filled from R.id.ccSeparator, goes
        // first as a TextView; a view of a different class in that slot would throw
        // ClassCastException here. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (CountryCodePicker) bindings[6]
            , (TextInputLayout) bindings[4]
            , (Spinner) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (AppCompatButton) bindings[8]
            , (TextInputEditText) bindings[5]
            );
        // The layout's root must be a ConstraintLayout for this cast to succeed.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the marker tag that mapBindings used to recognise the root. setRootTag then
        // stores this binding on root so it can later be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so executeBindings runs on a following frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: the flags are only ever 0x1 or 0 after construction.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock. requestRebind schedules executeBindings for later instead of
        // running it now.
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
        // Stores nothing and returns true for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields tracked, no change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, after which hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
