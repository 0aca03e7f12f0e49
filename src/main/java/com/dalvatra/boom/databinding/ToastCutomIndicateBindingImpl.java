/*
 * Concrete binding for toast_cutom_indicate. The public constructor maps the inflated tree into
 * three slots, passes slot 1 up as the image view and slot 2 as the text view, and keeps slot 0 as
 * the root ConstraintLayout. Binding work is a single setCustomCorners call on the root, gated by
 * a dirty-flag word. invalidateAll sets that word, and executeBindings reads and clears it under
 * this object's monitor. hasPendingBindings is true while the word is non-zero.
 */
package com.dalvatra.boom.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvatra.boom.R;

public class ToastCutomIndicateBindingImpl extends ToastCutomIndicateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is iv_toast_indicator and slot 2 is tv_toast_content. Slot 0 is the root, kept
        // privately as mboundView0. mapBindings gets a slot count of 3.
        sViewsWithIds.put(R.id.iv_toast_indicator, 1);
        sViewsWithIds.put(R.id.tv_toast_content, 2);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ToastCutomIndicateBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No statement may come before this(...) in Java, so mapBindings runs inline as an
        // argument and the private constructor takes the resulting array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ToastCutomIndicateBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, because this layout binds no variables.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // The root's tag is cleared first, and setRootTag then stores this binding as the root's
        // tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag, meaning "all bindings".
                mDirtyFlags = 0x1L;
        }
        // Called after leaving the synchronized block, so no rebind request is made while this
        // monitor is held.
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
            // Returns true for every id and stores nothing; the value is ignored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no change can be reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset under the lock: an invalidateAll that lands during this run sets the
            // flag again and is handled on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: the constructor leaves 0x1, so 0x1 & 0x1 is non-zero and the corners apply;
        // calling executeBindings again reads 0 and skips.
        if ((dirtyFlags & 0x1L) != 0) {

            // Corner styling is applied only on full invalidation. Nothing else can trigger it
            // again.
            com.dalvatra.boom.databinding.BindingAdapters.setCustomCorners(this.mboundView0, true, false, false);
        }
    }
    /**
     * Starts with all bits set. invalidateAll in the constructor overwrites this with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): all bindings
    flag mapping end*/
}
