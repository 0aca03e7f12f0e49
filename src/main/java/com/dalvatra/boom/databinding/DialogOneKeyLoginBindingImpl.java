/*
 * Concrete binding for dialog_one_key_login driven by bits in mDirtyFlags. Bits 0 to 2 track the
 * model's errorMessage, loading and background observables, bit 3 a new model, and bit 4 full
 * invalidation. executeBindings snapshots and clears the bits. For each observable whose own bit,
 * the model bit or the all bit is set, it re-reads the value, re-registers the observer and
 * derives a result. It then writes only the views whose masks matched: formatted text into
 * verificationText, the logo's visibility from loading, and the container background.
 */
package com.dalvatra.boom.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvatra.boom.BR;
import com.dalvatra.boom.R;

public class DialogOneKeyLoginBindingImpl extends DialogOneKeyLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 8 for views located by id; slots 0 to 4 hold the views whose tags the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 5);
        sViewsWithIds.put(R.id.tv_phone_number, 6);
        sViewsWithIds.put(R.id.tv_other_login_type, 7);
        sViewsWithIds.put(R.id.tv_user_agreement, 8);
    }

    public DialogOneKeyLoginBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, one entry for each slot from 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogOneKeyLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 errorMessage, 1 loading, 2 background, matching onFieldChange
        // and the registration calls in executeBindings. bindings[0] is the root container.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // mapBindings has already used these tags to locate the views, so they are cleared.
        this.btnOneKeyLogin.setTag(null);
        this.cbUserAgreement.setTag(null);
        this.container.setTag(null);
        this.logoImage.setTag(null);
        this.verificationText.setTag(null);
        setRootTag(root);
        // Runs last so the first executeBindings sees bit 4 and applies every binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 alone is enough, because every mask tested in executeBindings (0x1f, 0x19,
                // 0x1a, 0x1c, 0x10) includes 0x10.
                mDirtyFlags = 0x10L;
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
            setViewModel((com.dalvatra.boom.viewmodel.OneKeyLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalvatra.boom.viewmodel.OneKeyLoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 3 is in masks 0x19, 0x1a and 0x1c, so a new model re-reads all three observables
            // but skips the fixed styling under 0x10.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case id equals the slot passed to the matching registration call in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorMessage((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelBackground((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessage(android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelErrorMessage, int fieldId) {
        // Only BR._all marks the field dirty; other ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading, int fieldId) {
        // Sets bit 1 only on a whole-value change; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBackground(android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelBackground, int fieldId) {
        // Sets bit 2 only on a whole-value change; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            // a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String verificationTextAndroidStringTelecomVerificationViewModelErrorMessageString = null;
        java.lang.String viewModelErrorMessageValue = null;
        boolean safeUnboxViewModelLoadingValue = false;
        int viewModelLoadingBooleanValueViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable viewModelBackgroundGet = null;
        com.dalvatra.boom.viewmodel.OneKeyLoginViewModel viewModel = this.viewModel;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelErrorMessage = null;
        java.lang.Boolean viewModelLoadingValue = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelBackground = null;

        // 0x1f covers bits 0 to 4, so any input change enters this block.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is bits 0, 3 and 4. For example, with dirty bits 0x1 only, 0x1 & 0x19 is
            // nonzero, so the text is rebuilt. Meanwhile 0x1 & 0x1a and 0x1 & 0x1c are zero, so
            // loading and background are skipped.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.errorMessage
                    viewModelErrorMessage = viewModel.getErrorMessage();
                }
                updateLiveDataRegistration(0, viewModelErrorMessage);


                // Even when errorMessage or its value is null, getString is still called, with a
                // null format argument, so the text is rebuilt whenever this mask matches.
                if (viewModelErrorMessage != null) {
                    // read viewModel.errorMessage.getValue()
                    viewModelErrorMessageValue = viewModelErrorMessage.getValue();
                }

                // read @string/telecom_verification with viewModel.errorMessage.getValue()
                verificationTextAndroidStringTelecomVerificationViewModelErrorMessageString = verificationText.getResources().getString(R.string.telecom_verification, viewModelErrorMessageValue);
            }
            // 0x1a is bits 1, 3 and 4: loading changed, a new model, or full invalidation.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(1, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingValue = viewModelLoading.getValue();
                }

                // read ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                safeUnboxViewModelLoadingValue = ViewDataBinding.safeUnbox(viewModelLoadingValue);
                // Records the branch taken as bit 6 (true) or bit 5 (false) in the local copy
                // only; mDirtyFlags is not touched.
                if(safeUnboxViewModelLoadingValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }

                // safeUnbox gives false for a null Boolean, so a missing loading value or a
                // missing model hides the logo with GONE.
                if(safeUnboxViewModelLoadingValue) {
                    viewModelLoadingBooleanValueViewVISIBLEViewGONE = android.view.View.VISIBLE;
                }
                else {
                    viewModelLoadingBooleanValueViewVISIBLEViewGONE = android.view.View.GONE;
                }
            }
            // 0x1c is bits 2, 3 and 4: background changed, a new model, or full invalidation.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.background
                    viewModelBackground = viewModel.background;
                }
                // background is an ObservableField, so it uses updateRegistration instead of the
                // LiveData form used for slots 0 and 1.
                updateRegistration(2, viewModelBackground);


                if (viewModelBackground != null) {
                    viewModelBackgroundGet = viewModelBackground.get();
                }
            }
        }
        // The fixed button styling and checkbox colour are applied only on full invalidation,
        // never when viewModel changes.
        if ((dirtyFlags & 0x10L) != 0) {

                com.dalvatra.boom.databinding.BindingAdapters.setCustomMainFont(this.btnOneKeyLogin, com.dalvatra.boom.enums.BoomFontType.BUTTON);
                com.dalvatra.boom.databinding.BindingAdapters.setCustomTextColor(this.btnOneKeyLogin, true);
                com.dalvatra.boom.databinding.BindingAdapters.setCustomCorners(this.btnOneKeyLogin, true, false, true);
                com.dalvatra.boom.databinding.BindingAdapters.setCustomCheckBoxColor(this.cbUserAgreement, true);
        }
        // A null drawable, from a missing model, field or value, clears the container background.
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.container, viewModelBackgroundGet);
        }
        // Visibility is written only when loading, the model or full invalidation is dirty;
        // otherwise it keeps its last value.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.logoImage.setVisibility(viewModelLoadingBooleanValueViewVISIBLEViewGONE);
        }
        // The text is written only under the same bits that rebuilt it, so the string is never
        // stale when applied.
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.verificationText, verificationTextAndroidStringTelecomVerificationViewModelErrorMessageString);
        }
    }
    /**
     * The all-ones start value is replaced by 0x10 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.errorMessage
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel.background
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): all bindings
        flag 5 (0x20L): viewModel.loading is false
        flag 6 (0x40L): viewModel.loading is true
    flag mapping end*/
}
