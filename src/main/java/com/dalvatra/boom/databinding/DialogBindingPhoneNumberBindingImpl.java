/*
 * Binds the phone number dialog layout to one view model; the layout is a ScrollView wrapping a
 * ConstraintLayout. setViewModel sets one bit and requests a rebind. executeBindings then reads
 * four observables from the model: three MutableLiveData Booleans and an ObservableField of
 * Drawable. It registers them in slots 0 to 3 and maps each to one view's visibility or to the
 * background. When a registered observable changes, onFieldChange routes it by slot to a handler
 * that sets that slot's bit, so the next pass redoes only that mapping. Fonts, colours and corners
 * are applied only after invalidateAll.
 */
package com.dalvatra.boom.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvatra.boom.BR;

public class DialogBindingPhoneNumberBindingImpl extends DialogBindingPhoneNumberBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding expression are found by id: the description text at slot 8, the
        // delete button at 9 and the spacer at 10; every other slot comes from a binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalvatra.boom.R.id.tv_binding_phone_number_description, 8);
        sViewsWithIds.put(com.dalvatra.boom.R.id.btn_delete, 9);
        sViewsWithIds.put(com.dalvatra.boom.R.id.space_temp5, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView1;

    public DialogBindingPhoneNumberBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 is the ScrollView, 1 the ConstraintLayout, 2 to 7 the bound views and 8
        // to 10 the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogBindingPhoneNumberBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4 reserves one registration slot per observed field: 0 submitEnabled,
        // 1 loading, 2 codeSent, 3 background.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[7]
            , (com.dalvatra.boom.widget.ForceInvalidateEditText) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Space) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        // Only views found by binding tag have their tag cleared; btnDelete, tempSpace and
        // tvBindingPhoneNumberDescription were found by id and keep theirs.
        this.btnVerificationCode.setTag(null);
        this.etPhoneNumber.setTag(null);
        this.backIcon.setTag(null);
        this.closeIcon.setTag(null);
        this.logoImage.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.constraint.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies inside every mask below, including the outer 0x3f, so this schedules a
                // pass that reads every observable and applies every constant.
                mDirtyFlags = 0x20L;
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
            setViewModel((com.dalvatra.boom.viewmodel.PhoneNumberBindingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalvatra.boom.viewmodel.PhoneNumberBindingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x10 is in all four masks (0x31, 0x32, 0x34, 0x38), so a new model makes the next
            // pass drop the old model's observables, register the new ones and refresh every
            // dependent view.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers match the slot passed to updateLiveDataRegistration or updateRegistration
        // in executeBindings; a slot without a case returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstLiveData((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSecondLiveData((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeThirdLiveData((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeDrawableField((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 is viewModel.submitEnabled; bit 0x1 lets only the 0x31 block run, which sets
     * backIcon's visibility.
     */
    private boolean onChangeFirstLiveData(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> FirstLiveData, int fieldId) {
        // Only BR._all marks the field dirty. Other ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is viewModel.loading; bit 0x2 reruns only the 0x32 block for logoImage.
     */
    private boolean onChangeSecondLiveData(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> SecondLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is viewModel.codeSent; bit 0x4 reruns only the 0x34 block for closeIcon.
     */
    private boolean onChangeThirdLiveData(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ThirdLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is viewModel.background; bit 0x8 reruns only the 0x38 block, which sets the
     * ConstraintLayout's background.
     */
    private boolean onChangeDrawableField(android.databinding.ObservableField<android.graphics.drawable.Drawable> DrawableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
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
        com.dalvatra.boom.viewmodel.PhoneNumberBindingViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelSubmitEnabledShowClearIconValue = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCodeSent = null;
        java.lang.Boolean viewModelLoadingValue = null;
        int viewModelSubmitEnabledShowClearIconViewGONEViewVISIBLE = 0;
        boolean viewModelSubmitEnabledShowClearIconValueBoolean = false;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading = null;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        int viewModelCodeSentViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelButtonBackground = null;
        android.graphics.drawable.Drawable viewModelButtonBackgroundGet = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSubmitEnabledShowClearIcon = null;
        boolean viewModelCodeSentValueBoolean = false;
        java.lang.Boolean viewModelCodeSentValue = null;
        boolean viewModelLoadingValueBoolean = false;

        // 0x3f is the union of bits 0 to 5; if none is set, no observable is read and the locals
        // keep their defaults.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    // With a null model the LiveData local stays null; registering null clears
                    // whatever slot 0 observed before, and safeUnbox of the missing value gives
                    // false.
                    if (viewModel != null) {
                        // read viewModel.submitEnabled
                        viewModelSubmitEnabledShowClearIcon = viewModel.getSubmitEnabled();
                    }
                    // Registering makes the binding observe this LiveData; its changes reach
                    // onFieldChange only while a lifecycle owner is set on the binding.
                    updateLiveDataRegistration(0, viewModelSubmitEnabledShowClearIcon);


                    if (viewModelSubmitEnabledShowClearIcon != null) {
                        // read viewModel.submitEnabled.getValue()
                        viewModelSubmitEnabledShowClearIconValue = viewModelSubmitEnabledShowClearIcon.getValue();
                    }

                    // read safeUnbox(viewModel.submitEnabled.getValue())
                    viewModelSubmitEnabledShowClearIconValueBoolean = android.databinding.ViewDataBinding.safeUnbox(viewModelSubmitEnabledShowClearIconValue);
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelSubmitEnabledShowClearIconValueBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read safeUnbox(viewModel.submitEnabled.getValue()) ? View.GONE : View.VISIBLE
                    viewModelSubmitEnabledShowClearIconViewGONEViewVISIBLE = ((viewModelSubmitEnabledShowClearIconValueBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    updateLiveDataRegistration(1, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingValue = viewModelLoading.getValue();
                    }

                    // read safeUnbox(viewModel.loading.getValue())
                    viewModelLoadingValueBoolean = android.databinding.ViewDataBinding.safeUnbox(viewModelLoadingValue);
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelLoadingValueBoolean) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read safeUnbox(viewModel.loading.getValue()) ? View.VISIBLE : View.GONE
                    viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoadingValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // codeSent drives closeIcon: true shows it, while false, null or a null model hides
            // it.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.codeSent
                        viewModelCodeSent = viewModel.getCodeSent();
                    }
                    updateLiveDataRegistration(2, viewModelCodeSent);


                    if (viewModelCodeSent != null) {
                        // read viewModel.codeSent.getValue()
                        viewModelCodeSentValue = viewModelCodeSent.getValue();
                    }

                    // read safeUnbox(viewModel.codeSent.getValue())
                    viewModelCodeSentValueBoolean = android.databinding.ViewDataBinding.safeUnbox(viewModelCodeSentValue);
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelCodeSentValueBoolean) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read safeUnbox(viewModel.codeSent.getValue()) ? View.VISIBLE : View.GONE
                    viewModelCodeSentViewVISIBLEViewGONE = ((viewModelCodeSentValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.background
                        ViewModelButtonBackground = viewModel.background;
                    }
                    updateRegistration(3, ViewModelButtonBackground);


                    // A null model or field leaves the drawable null, so mboundView1's background
                    // is set to null.
                    if (ViewModelButtonBackground != null) {
                        // read viewModel.background.get()
                        viewModelButtonBackgroundGet = ViewModelButtonBackground.get();
                    }
            }
        }
        // Runs only on full invalidation: the button's font, text colour and corners, the edit
        // text's corners and the title font are set once, never on model changes.
        if ((dirtyFlags & 0x20L) != 0) {

            com.dalvatra.boom.databinding.BindingAdapters.setCustomMainFont(this.btnVerificationCode, com.dalvatra.boom.enums.BoomFontType.BUTTON);
            com.dalvatra.boom.databinding.BindingAdapters.setCustomTextColor(this.btnVerificationCode, true);
            com.dalvatra.boom.databinding.BindingAdapters.setCustomCorners(this.btnVerificationCode, true, false, true);
            com.dalvatra.boom.databinding.BindingAdapters.setCustomCorners(this.etPhoneNumber, true, false, false);
            com.dalvatra.boom.databinding.BindingAdapters.setCustomMainFont(this.titleText, com.dalvatra.boom.enums.BoomFontType.TITLE);
        }
        // Example: submitEnabled changing to true sets 0x1; 0x1 & 0x31 is nonzero, so backIcon
        // becomes GONE while the 0x34, 0x32 and 0x38 blocks are skipped.
        if ((dirtyFlags & 0x31L) != 0) {

            this.backIcon.setVisibility(viewModelSubmitEnabledShowClearIconViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.closeIcon.setVisibility(viewModelCodeSentViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.logoImage.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, viewModelButtonBackgroundGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.submitEnabled
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel.codeSent
        flag 3 (0x8L): viewModel.background
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.submitEnabled ? View.GONE : View.VISIBLE
        flag 7 (0x80L): viewModel.submitEnabled ? View.GONE : View.VISIBLE
        flag 8 (0x100L): viewModel.loading ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.loading ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.codeSent ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.codeSent ? View.VISIBLE : View.GONE
    flag mapping end*/
}
