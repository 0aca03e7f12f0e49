/*
 * Maps the auto-login popup views and applies their fixed look. The constructor passes the five
 * mapped views up, clears their binding tags and calls invalidateAll. That leaves only bit 0x2 set
 * and requests a rebind. executeBindings then gives the change button its colour, button font and
 * corners, and applies a filter to the success icon. Only a later invalidateAll applies that
 * styling again.
 */
package com.dalvatra.boom.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvatra.boom.BR;
import com.dalvatra.boom.R;

/**
 * Binds the auto-login popup root, close icon and confirm button. The only bindable variable, the
 * view model, is stored but never read.
 */
public class PopupWindowAutoLoginBindingImpl extends PopupWindowAutoLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The array is created here and filled by the static block below, before any constructor can
     * read it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 3 and 4 are found by view id alone, after the tagged views in slots 0 to 2.
        sViewsWithIds.put(R.id.pb_refresh, 3);
        sViewsWithIds.put(R.id.tv_auto_login_content, 4);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public PopupWindowAutoLoginBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Holds 5 slots: root at 0, ivSuccess at 1, btnChange at 2, and the id-only views at 3 and
        // 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PopupWindowAutoLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order, not the slot order: button from
        // slot 2, icon from slot 1, then the progress bar and text from slots 3 and 4.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Only the tagged views are cleared once mapped. The id-only views carry no binding tag.
        this.btnChange.setTag(null);
        this.ivSuccess.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // It runs last, once every field is assigned, so the first pass can style the button and
        // icon.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings checks. It is set only here, so the fixed
                // styling is applied after construction or a full invalidate.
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
            // It returns false for any other id, so a caller can tell that this popup has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable android.arch.lifecycle.ViewModel ViewModel) {
        // Sets no dirty bit and requests no rebind, since nothing in executeBindings reads the
        // view model.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a bit set during this pass
            // triggers a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every argument is a constant, so these calls only need to run after invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
                BindingAdapters.setCustomTextColor(this.btnChange, true);
                BindingAdapters.setCustomMainFont(this.btnChange, com.dalvatra.boom.enums.BoomFontType.BUTTON);
                BindingAdapters.setCustomCorners(this.btnChange, true, false, true);
                // The success icon gets setCustomFilter with true; it is the only styled view
                // besides the button.
                BindingAdapters.setCustomFilter(this.ivSuccess, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
