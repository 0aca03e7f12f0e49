/*
 * Binds a BaseDialogViewModel to the guest login prompt, where the only model-driven value is the
 * root layout's background; the buttons and title get fixed styling on a full invalidation.
 * Changes reach the views in two steps. First, setViewModel or a change in the observed background
 * field ORs a bit into mDirtyFlags and requests a rebind. Then executeBindings takes and clears
 * the bits and applies what they select. The root layout sits in a private field because the
 * abstract parent has no slot for it.
 */
package com.dalvatra.boom.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvatra.boom.BR;
import com.dalvatra.boom.R;

public class DialogGuestLoginPromptBindingImpl extends DialogGuestLoginPromptBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The spacers and the prompt text are located by id into slots 4 to 8; slots 0 to 3 are
        // the tagged, bound views.
        sViewsWithIds.put(R.id.space_temp1, 4);
        sViewsWithIds.put(R.id.space_temp2, 5);
        sViewsWithIds.put(R.id.tv_guest_login_prompt, 6);
        sViewsWithIds.put(R.id.space_temp3, 7);
        sViewsWithIds.put(R.id.space_temp4, 8);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    public DialogGuestLoginPromptBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: root 0, title 1, cancel 2, confirm 3, spaces 4, 5, 7 and 8, prompt text 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogGuestLoginPromptBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cancel sits in slot 2 and confirm in slot 3, so the arguments do not follow slot order.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.Space) bindings[4]
            , (android.widget.Space) bindings[5]
            , (android.widget.Space) bindings[7]
            , (android.widget.Space) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        // Assigned after super returns, because the parent constructor takes no root layout.
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 also lies inside the 0x7 mask, so a full invalidation both restyles the
                // views and re-reads the background: 0x4 & 0x7 = 0x4.
                mDirtyFlags = 0x4L;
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
            setViewModel((com.dalvatra.boom.viewmodel.BaseDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalvatra.boom.viewmodel.BaseDialogViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 reaches the 0x7 background branch but not the 0x4 styling branch, so a new model
            // only refreshes the background.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The only local field is 0, registered to viewModel.background; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIcon((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    /**
     * Handles local field 0, which executeBindings registers to viewModel.background. Only
     * BR._all marks flag 0x1.
     */
    private boolean onChangeViewModelIcon(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change during the pass sets new
            // bits and asks for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalvatra.boom.viewmodel.BaseDialogViewModel viewModel = this.viewModel;
        android.graphics.drawable.Drawable viewModelBackgroundGet = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelBackground = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.background
                    viewModelBackground = viewModel.background;
                }
            // A null model unregisters the previous field's observer and leaves the drawable null,
            // so the root background is cleared.
            updateRegistration(0, viewModelBackground);


                if (viewModelBackground != null) {
                    // read viewModel.background.get()
                    viewModelBackgroundGet = viewModelBackground.get();
                }
        }
        // Styled like the common prompt: confirmButton as btnConfirm, cancelButton as btnCancel.
        if ((dirtyFlags & 0x4L) != 0) {

            com.dalvatra.boom.databinding.BindingAdapters.setCustomMainFont(this.confirmButton, com.dalvatra.boom.enums.BoomFontType.BUTTON);
            com.dalvatra.boom.databinding.BindingAdapters.setCustomTextColor(this.confirmButton, true);
            com.dalvatra.boom.databinding.BindingAdapters.setCustomCorners(this.confirmButton, true, false, true);
            com.dalvatra.boom.databinding.BindingAdapters.setCustomMainFont(this.cancelButton, com.dalvatra.boom.enums.BoomFontType.BUTTON);
            com.dalvatra.boom.databinding.BindingAdapters.setCustomTextColor(this.cancelButton, false);
            com.dalvatra.boom.databinding.BindingAdapters.setCustomCorners(this.cancelButton, true, false, false);
            com.dalvatra.boom.databinding.BindingAdapters.setCustomMainFont(this.titleText, com.dalvatra.boom.enums.BoomFontType.TITLE);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, viewModelBackgroundGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.background
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): all bindings
    flag mapping end*/
}
