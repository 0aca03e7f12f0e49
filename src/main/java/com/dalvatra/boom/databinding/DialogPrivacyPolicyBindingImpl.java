/*
 * Binds a BaseDialogViewModel's background drawable to backgroundView and gives the two buttons
 * and the title fixed font, text-color and corner styling. Setters and the observed background
 * field record what changed as bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the object lock and updates only the views that depend on
 * them. The background field is re-registered as observed slot 0 on each pass that reads it, so
 * replacing the view model moves the observer to the new field.
 */
package com.dalvatra.boom.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvatra.boom.BR;
import com.dalvatra.boom.R;

public class DialogPrivacyPolicyBindingImpl extends DialogPrivacyPolicyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id take indexes 5 to 14. Indexes 0 to 4 hold the five views whose tags
        // the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 5);
        sViewsWithIds.put(R.id.tv_info, 6);
        sViewsWithIds.put(R.id.boom_agreement_ic_call, 7);
        sViewsWithIds.put(R.id.privacy_policy_phone, 8);
        sViewsWithIds.put(R.id.privacy_policy_phone_info, 9);
        sViewsWithIds.put(R.id.boom_agreement_ic_save, 10);
        sViewsWithIds.put(R.id.privacy_policy_storage, 11);
        sViewsWithIds.put(R.id.privacy_policy_storage_info, 12);
        sViewsWithIds.put(R.id.privacy_policy_tip, 13);
        sViewsWithIds.put(R.id.bottom_space, 14);
    }

    public DialogPrivacyPolicyBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots cover indexes 0 to 14. The private constructor reads the returned array by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DialogPrivacyPolicyBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each array entry is cast to the type the base constructor expects at that position, so
        // these indexes must agree with sViewsWithIds and the base parameter order.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.Space) bindings[14]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ScrollView) bindings[5]
            , (com.dalvatra.boom.widget.FullUrlTextView) bindings[6]
            );
        // Clears the tags on the five views taken from indexes 0 to 4, the ones not located
        // through sViewsWithIds.
        this.backgroundView.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.mainView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Leaves only the full-rebind bit set, so the first executeBindings applies both the
        // background and the constant styling.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Any pending bits are replaced by 0x4, which every mask
                // in executeBindings already covers.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one left by a setter before the scheduled
            // rebind ran.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false. A value of the wrong type for viewModel throws
        // ClassCastException at the cast.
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
            // Sets only 0x2, so the next pass rebinds the background but skips the 0x4 styling
            // block.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot. It holds the view model's background
                // ObservableField.
                return onChangeViewModelBackground((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBackground(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelBackground, int fieldId) {
        // Only a whole-field notification (BR._all) marks the background dirty. Any other field id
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
            // Reading and zeroing in one locked step means a change that arrives during binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelBackgroundGet = null;
        com.dalvatra.boom.viewmodel.BaseDialogViewModel viewModel = this.viewModel;

        // 0x7 matches any of the three bits. Example: after setViewModel alone, dirtyFlags is 0x2,
        // so this block and setBackground run while the styling block is skipped.
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelBackground = null;
            if (viewModel != null) {
                viewModelBackground = viewModel.background;
            }
            // Registering null drops the old field's observer, so a replaced view model's
            // background no longer triggers rebinds.
            updateRegistration(0, viewModelBackground);
            if (viewModelBackground != null) {
                viewModelBackgroundGet = viewModelBackground.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With a null view model or a null field, viewModelBackgroundGet stays null and null
            // is passed to setBackground.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundView, viewModelBackgroundGet);
        }
        // These arguments are constants, so they are applied only on a full rebind from
        // invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            com.dalvatra.boom.databinding.BindingAdapters.setCustomMainFont(this.firstButton, com.dalvatra.boom.enums.BoomFontType.BUTTON);
            com.dalvatra.boom.databinding.BindingAdapters.setCustomTextColor(this.firstButton, false);
            com.dalvatra.boom.databinding.BindingAdapters.setCustomCorners(this.firstButton, true, false, false);
            com.dalvatra.boom.databinding.BindingAdapters.setCustomMainFont(this.secondButton, com.dalvatra.boom.enums.BoomFontType.BUTTON);
            com.dalvatra.boom.databinding.BindingAdapters.setCustomTextColor(this.secondButton, true);
            com.dalvatra.boom.databinding.BindingAdapters.setCustomCorners(this.secondButton, true, false, true);
            com.dalvatra.boom.databinding.BindingAdapters.setCustomMainFont(this.titleText, com.dalvatra.boom.enums.BoomFontType.TITLE);
        }
    }
    // 0x1L: background field changed, 0x2L: viewModel set, 0x4L: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
