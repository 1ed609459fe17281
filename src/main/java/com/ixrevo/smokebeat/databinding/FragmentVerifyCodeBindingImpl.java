/*
 * Concrete binding for fragment_verify_code. It finds the four named views plus the root once and
 * runs an empty rebind cycle, because nothing here reacts to variables or observables. mapBindings
 * fills a slot array using the id table; the private constructor casts each slot and passes it to
 * the parent. mDirtyFlags, guarded by synchronizing on the binding, is raised by invalidateAll,
 * cleared by executeBindings and read by hasPendingBindings.
 */
package com.ixrevo.smokebeat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixrevo.smokebeat.R;

public class FragmentVerifyCodeBindingImpl extends FragmentVerifyCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so ids take slots 1 to 4, each unique and below the count
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.we_send_msg, 1);
        sViewsWithIds.put(R.id.registration_otp_input_layout, 2);
        sViewsWithIds.put(R.id.otp_code, 3);
        sViewsWithIds.put(R.id.resendCode, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentVerifyCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are the root plus the four ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentVerifyCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast by position: slot 3, from R.id.otp_code, goes first as a
        // TextInputEditText, and slot 4, from R.id.resendCode, is cast to Button. A view of
        // another class throws ClassCastException. The 0 means no observables are tracked.
        super(bindingComponent, root, 0
            , (TextInputEditText) bindings[3]
            , (TextInputLayout) bindings[2]
            , (Button) bindings[4]
            , (TextView) bindings[1]
            );
        // The layout's root must be a ConstraintLayout, or this cast fails.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's marker tag. setRootTag then records this binding on root so it can be
        // found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty, so a rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind runs outside the lock and defers executeBindings to a later frame.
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
        // No observable fields are tracked, so no change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags completes the rebind, and hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
