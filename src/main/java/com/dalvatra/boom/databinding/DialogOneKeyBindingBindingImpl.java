/*
 * Concrete binding for dialog_one_key_binding that records pending work as bits in mDirtyFlags and
 * applies it in executeBindings. invalidateAll and setViewModel set a bit and request a rebind,
 * and a whole-value change on viewModel.background sets another bit. executeBindings takes and
 * clears the bits under the lock. It then re-reads viewModel.background, re-points the observer at
 * it and sets it as the container background. Fixed styling of the confirm button and title, and
 * hiding the logo, run only for the all-bindings bit, which the constructor sets by calling
 * invalidateAll.
 */
package com.dalvatra.boom.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvatra.boom.BR;
import com.dalvatra.boom.R;
import com.dalvatra.boom.viewmodel.BaseDialogViewModel;

public class DialogOneKeyBindingBindingImpl extends DialogOneKeyBindingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to binding-array slots 5 to 10 so mapBindings can place the views it finds
        // by id; slots 0 to 4 hold the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 5);
        sViewsWithIds.put(R.id.tv_description, 6);
        sViewsWithIds.put(R.id.tv_phone_number, 7);
        sViewsWithIds.put(R.id.tv_other_login_type_title, 8);
        sViewsWithIds.put(R.id.ll_policy, 9);
        sViewsWithIds.put(R.id.tv_user_agreement, 10);
    }

    public DialogOneKeyBindingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, one entry for each slot from 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogOneKeyBindingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers decide which view each field gets: for example, bindings[0] is the root
        // container and bindings[3] the confirm button. The 1 is the single observable tracked,
        // viewModel.background at local field id 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            );
        // mapBindings has already used these tags to locate the views, so they are cleared.
        this.confirmButton.setTag(null);
        this.container.setTag(null);
        this.logoImage.setTag(null);
        this.tvOtherLoginType.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Runs last so the first executeBindings sees bit 2 and applies every binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the all-bindings bit alone already makes
                // executeBindings redo every step under the 0x7 mask.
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
        // Any other variable id leaves the binding unchanged and returns false; a value of the
        // wrong type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.dalvatra.boom.viewmodel.OneKeyBindingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalvatra.boom.viewmodel.OneKeyBindingViewModel viewModel) {
        // The field is written before the dirty bit so the rebind reads the new model; a null
        // model later clears the container background.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the slot registered by updateRegistration(0, ...) in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBackground((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBackground(android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelBackground, int fieldId) {
        // Only a whole-value change (BR._all) marks the background dirty. Any other field id
        // returns false and schedules nothing.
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
            // Copying and clearing under the lock means a change that arrives during binding sets
            // a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelBackgroundGet = null;
        BaseDialogViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelBackground = null;

        if ((dirtyFlags & 0x4L) != 0) {
            dirtyFlags |= 0x8L;
        }
        // 0x7 covers bits 0 to 2. For example, setViewModel leaves 0x2, and 0x2 & 0x7 is nonzero,
        // so the background is read again.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.background
                    viewModelBackground = viewModel.background;
                }
                // Re-points observer slot 0 at the current field, so changes to a replaced model's
                // field no longer mark this binding dirty.
                updateRegistration(0, viewModelBackground);

                if (viewModelBackground != null) {
                    viewModelBackgroundGet = viewModelBackground.get();
                }
        }
        // Only full invalidation reaches this block; a lone setViewModel (0x2) skips the fixed
        // font, colour and corner styling.
        if ((dirtyFlags & 0x4L) != 0) {

                com.dalvatra.boom.databinding.BindingAdapters.setCustomMainFont(this.confirmButton, com.dalvatra.boom.enums.BoomFontType.BUTTON);
                com.dalvatra.boom.databinding.BindingAdapters.setCustomTextColor(this.confirmButton, true);
                com.dalvatra.boom.databinding.BindingAdapters.setCustomCorners(this.confirmButton, true, false, true);
            // The logo is hidden whatever the view model holds.
            this.logoImage.setVisibility(android.view.View.GONE);

                com.dalvatra.boom.databinding.BindingAdapters.setCustomIconColors(this.tvOtherLoginType, true, false, false, false, 0);

                com.dalvatra.boom.databinding.BindingAdapters.setCustomMainFont(this.titleText, com.dalvatra.boom.enums.BoomFontType.TITLE);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The value is null when the model, its field or the field's content is null, and that
            // clears the container background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.container, viewModelBackgroundGet);
        }
    }
    /**
     * The all-ones start value is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.background
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): all bindings
        flag 3 (0x8L): set together with flag 2
    flag mapping end*/
}
