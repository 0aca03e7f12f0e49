/*
 * Concrete popup binding with no id map, so mapBindings finds both views through their binding
 * tags: the root ConstraintLayout in slot 0 and animView in slot 1. invalidateAll sets the lone
 * flag 0x2. On that flag, executeBindings passes R.drawable.anim_loading to
 * BindingAdapters.setBackgroundRes on animView. The drawable is therefore applied on each full
 * invalidation whatever the ViewModel holds. setViewModel only stores the value and raises no
 * flag.
 */
package com.dalvatra.boom.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvatra.boom.BR;
import com.dalvatra.boom.R;

public class LoadingPopupBindingImpl extends LoadingPopupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because both views are reached through binding tags, so no id lookup is needed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public LoadingPopupBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the slot count: the root at 0 and animView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LoadingPopupBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dalvatra.boom.widget.MyFrameAnimationView) bindings[1]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // animView is cleared too because, unlike in the loading dialog, it was found through its
        // binding tag.
        this.animView.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the animation drawable is set without any variable being
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests, so plain assignment is enough.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((android.arch.lifecycle.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable android.arch.lifecycle.ViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays 0 when the flag is clear, but the call below sits behind the same test, so 0 never
        // reaches the adapter.
        int viewModelAnimRes = 0;
        if ((dirtyFlags & 0x2L) != 0) {
                viewModelAnimRes = R.drawable.anim_loading;
        }
        if ((dirtyFlags & 0x2L) != 0) {
                // Example: after invalidateAll, dirtyFlags is 0x2 and 0x2 & 0x2 is nonzero, so
                // animView receives R.drawable.anim_loading.
                BindingAdapters.setBackgroundRes(this.animView, viewModelAnimRes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
