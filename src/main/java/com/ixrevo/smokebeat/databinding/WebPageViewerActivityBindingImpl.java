/*
 * Wires the generated view binding for the web page viewer screen, whose layout includes a
 * separate toolbar layout inside the app bar. The static tables tell mapBindings which slot in a
 * six-entry array each view goes to. The private constructor casts those slots into the base class
 * fields and registers the toolbar binding as a child. A single dirty-flag word, guarded by
 * synchronizing on this, records pending work. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass the same call on to the included toolbar
 * binding.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WebPageViewerActivityBindingImpl extends WebPageViewerActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The six matches the slot count passed to mapBindings; setIncludes(1, ...) says the view
        // in slot 1 (the app bar) holds an included "toolbar" layout whose binding goes into slot
        // 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {com.ixrevo.smokebeat.R.layout.toolbar});
        // Views that only have an id and no binding tag are found through this table, which puts
        // the scroll view, web view and progress bar in slots 3, 4 and 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixrevo.smokebeat.R.id.scroll, 3);
        sViewsWithIds.put(com.ixrevo.smokebeat.R.id.content_web_view, 4);
        sViewsWithIds.put(com.ixrevo.smokebeat.R.id.page_loading, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WebPageViewerActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an Object[6] in which slot 0 is the root
        // ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WebPageViewerActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves field 0 for watching the included toolbar binding.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.webkit.WebView) bindings[4]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (com.ixrevo.smokebeat.databinding.ToolbarBinding) bindings[2]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, so they are
        // not matched again.
        this.appBar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the toolbar as a contained binding is what routes its changes to
        // onFieldChange as local field 0.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is flag 1, which stands for no variable; it makes the binding pending even
                // though nothing is bound.
                mDirtyFlags = 0x2L;
        }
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
        // Pending work inside the included toolbar also counts as pending for this binding.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and true is returned for any
        // variableId.
        boolean variableSet = true;
            return variableSet;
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
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets bit 0 (0x1L), so hasPendingBindings reports true until executeBindings
                    // clears the word.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are reset first; the only remaining work is letting the included toolbar
            // run its own pending bindings.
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
