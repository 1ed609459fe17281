/*
 * Wires the number-input row to its abstract parent: one walk of the view tree finds the root
 * LinearLayout and the three id-tagged children and passes them up. The layout has no variables or
 * expressions, so binding reduces to a dirty-flag cycle. invalidateAll sets the flag and requests
 * a rebind, executeBindings clears it, and hasPendingBindings reports whether it is still set.
 */
package com.ixrevo.smokebeat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrevo.smokebeat.R;

public class SettingsLineNumberInputBindingImpl extends SettingsLineNumberInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view id to its slot in the bindings array; slot 0 holds the root, so the
        // children use 1 to 3 and mapBindings is given a size of 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settings_line_number_text_label, 1);
        sViewsWithIds.put(R.id.settings_line_number_category, 2);
        sViewsWithIds.put(R.id.settings_line_edit_text, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SettingsLineNumberInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SettingsLineNumberInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, which is why
        // onFieldChange can always return false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's lookup tag, then setRootTag records this binding on the root view so a
        // later bind of the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices because the whole layout is the only unit to refresh.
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
        // Returns true for any id, although the layout has no variables to store.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the same lock that hasPendingBindings uses makes it report false once
        // this pass has run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
