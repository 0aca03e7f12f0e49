/*
 * Completes the purchase-channel-closed binding. It maps the inflated views into the parent's
 * fields and, on a binding pass after invalidation, gives the retry button its font, text colour
 * and corner settings through BindingAdapters. There is no variable and no observed field, so the
 * only dirty bit is 0x1; invalidateAll sets it from the constructor and executeBindings clears it.
 */
package com.dalvatra.boom.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvatra.boom.R;

public class IncludePurchaseChannelClosedBindingImpl extends IncludePurchaseChannelClosedBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The loading image and description are located by id into slots 2 and 3; slots 0 and 1
        // are the tagged container and button.
        sViewsWithIds.put(R.id.iv_order_loading, 2);
        sViewsWithIds.put(R.id.tv_purchase_channel_description, 3);
    }

    public IncludePurchaseChannelClosedBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IncludePurchaseChannelClosedBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Only the two views located by tag have their tags cleared; the image and text found by
        // id are left as they are.
        this.btnRetry.setTag(null);
        this.clChannelClosed.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nothing else sets 0x1, so the retry styling runs once for each call to
                // invalidateAll.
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
        // Returns true for any id and stores nothing, because this binding has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is ever registered, so the switch has no cases and the method returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1 is the all-bindings bit, which invalidateAll sets.
        if ((dirtyFlags & 0x1L) != 0) {

            com.dalvatra.boom.databinding.BindingAdapters.setCustomMainFont(this.btnRetry, com.dalvatra.boom.enums.BoomFontType.BUTTON);
            com.dalvatra.boom.databinding.BindingAdapters.setCustomTextColor(this.btnRetry, true);
            com.dalvatra.boom.databinding.BindingAdapters.setCustomCorners(this.btnRetry, true, false, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): all bindings
    flag mapping end*/
}
