package com.dalvatra.boom.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ScrollView;

import com.dalvatra.boom.R;
import com.dalvatra.boom.BR;
import com.dalvatra.boom.library.BoomSkinConfig;
import com.dalvatra.boom.viewmodel.PhoneLoginViewModel;

/**
 * Bits 0x1 wechatLoginVisible, 0x2 qqLoginVisible, 0x4 background and 0x8 otherLoginVisible are
 * the observed fields. Bit 0x10 is skinConfig, 0x20 the view model, and 0x40 a full rebind.
 */
public class PhoneLoginDialogBindingImpl extends PhoneLoginDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // btnDelete (slot 10) and tvUserAgreement (slot 11) are found by id, so the constructor clears
        // no tag on them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_delete, 10);
        sViewsWithIds.put(R.id.tv_user_agreement, 11);
    }
    // views
    @NonNull
    private final ScrollView scrollRoot;

    public PhoneLoginDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover indices 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PhoneLoginDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 covers local ids 0 to 3. Views follow the superclass parameter order, not slot order;
        // for example, btnDelete comes from slot 10 and btnGuestLogin from slot 8.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.CheckBox) bindings[9]
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.dalvatra.boom.widget.ForceInvalidateEditText) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            );
        this.btnGuestLogin.setTag(null);
        this.btnVerificationCode.setTag(null);
        this.cbUserAgreement.setTag(null);
        this.rootLayout.setTag(null);
        this.close.setTag(null);
        this.etPhoneNumber.setTag(null);
        this.ivBack.setTag(null);
        this.phoneIcon.setTag(null);
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask below (0x50, 0x61, 0x62, 0x64, 0x68) includes 0x40, so this single
                // bit reruns all branches.
                mDirtyFlags = 0x40l;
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
        if (BR.skinConfig == variableId) {
            setSkinConfig((BoomSkinConfig.Companion) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((PhoneLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSkinConfig(@Nullable BoomSkinConfig.Companion SkinConfig) {
        this.mSkinConfig = SkinConfig;
        synchronized(this) {
            // 0x10 appears only in mask 0x50, so a new skin config recolours btnGuestLogin and nothing
            // else.
            mDirtyFlags |= 0x10l;
        }
        notifyPropertyChanged(BR.skinConfig);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable PhoneLoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in 0x61, 0x62, 0x64 and 0x68 but not in 0x50. A new view model rereads all
            // four fields but not the skin colour.
            mDirtyFlags |= 0x20l;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers must equal the registration ids in executeBindings: 0 wechatLoginVisible, 1
        // qqLoginVisible, 2 background, 3 otherLoginVisible. The order of the read blocks there
        // does not matter.
        switch (localFieldId) {
            case 0 :
                return onPhoneChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onCodeSentChanged((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onIconChanged((ObservableField<Drawable>) object, fieldId);
            case 3 :
                return onAgreementChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onPhoneChanged(MutableLiveData<Boolean> Phone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    private boolean onCodeSentChanged(MutableLiveData<Boolean> CodeSent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }
    private boolean onIconChanged(ObservableField<Drawable> Icon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }
    private boolean onAgreementChanged(MutableLiveData<Boolean> Agreement, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under one lock, so changes made during binding schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalvatra.boom.library.BoomSkinConfig.Companion skinConfig = mSkinConfig;
        com.dalvatra.boom.viewmodel.PhoneLoginViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelIconGet = null;
        MutableLiveData<Boolean> viewModelPhone = null;
        boolean viewModelPhoneGetValue = false;
        int viewModelPhoneGetValueViewInt8ViewInt0 = 0;
        int skinConfigInstanceDialogGuestIconColor = 0;
        boolean viewModelCodeSentGetValue = false;
        int viewModelCodeSentGetValueViewInt0ViewInt8 = 0;
        MutableLiveData<Boolean> viewModelAgreement = null;
        boolean viewModelAgreementGetValue = false;
        int viewModelAgreementGetValueViewInt0ViewInt8 = 0;
        com.dalvatra.boom.library.BoomSkinConfig skinConfigInstance = null;
        MutableLiveData<Boolean> viewModelCodeSent = null;
        ObservableField<Drawable> viewModelIcon = null;

        // Only the skinConfig reference is tracked, so a colour changed inside getInstance() shows
        // only after setSkinConfig or invalidateAll. With no config or no instance, 0 is passed as
        // the colour.
        if ((dirtyFlags & 0x50l) != 0) {



                if (skinConfig != null) {
                    // read skinConfig.getInstance()
                    skinConfigInstance = skinConfig.getInstance();
                }


                if (skinConfigInstance != null) {
                    // read skinConfig.getInstance().getDialogGuestIconColor()
                    skinConfigInstanceDialogGuestIconColor = skinConfigInstance.getDialogGuestIconColor();
                }
        }
        if ((dirtyFlags & 0x6fl) != 0) {


            // Mask 0x61 is wechatLoginVisible 0x1, view model 0x20 and full rebind 0x40. The mapping
            // is inverted here: true hides ivBack, and false or null shows it.
            if ((dirtyFlags & 0x61l) != 0) {
                    // read viewModel.wechatLoginVisible
                    viewModelPhone = viewModel != null ? viewModel.getWechatLoginVisible() : null;
                    // With a null view model this registers null, dropping the observer on any
                    // earlier wechatLoginVisible.
                    updateLiveDataRegistration(0, viewModelPhone);

                    if (viewModelPhone != null) {
                        // read viewModel.wechatLoginVisible.getValue()
                        viewModelPhoneGetValue = ViewDataBinding.safeUnbox(viewModelPhone.getValue());
                    }
                if((dirtyFlags & 0x61l) != 0) {
                    if(viewModelPhoneGetValue) {
                            dirtyFlags |= 0x100l;
                    }
                    else {
                            dirtyFlags |= 0x80l;
                    }
                }


                    // read viewModel.wechatLoginVisible.getValue() ? View.GONE : View.VISIBLE
                    viewModelPhoneGetValueViewInt8ViewInt0 = ((viewModelPhoneGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // otherLoginVisible drives close, which is visible only when the value is true; null
            // counts as false.
            if ((dirtyFlags & 0x68l) != 0) {
                    // read viewModel.otherLoginVisible
                    viewModelAgreement = viewModel != null ? viewModel.getOtherLoginVisible() : null;
                    updateLiveDataRegistration(3, viewModelAgreement);

                    if (viewModelAgreement != null) {
                        // read viewModel.otherLoginVisible.getValue()
                        viewModelAgreementGetValue = ViewDataBinding.safeUnbox(viewModelAgreement.getValue());
                    }
                if((dirtyFlags & 0x68l) != 0) {
                    if(viewModelAgreementGetValue) {
                            dirtyFlags |= 0x400l;
                    }
                    else {
                            dirtyFlags |= 0x200l;
                    }
                }


                    // read viewModel.otherLoginVisible.getValue() ? View.VISIBLE : View.GONE
                    viewModelAgreementGetValueViewInt0ViewInt8 = ((viewModelAgreementGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x64l) != 0) {

                    // read viewModel.background
                    viewModelIcon = viewModel != null ? viewModel.background : null;
                    updateRegistration(2, viewModelIcon);


                    if (viewModelIcon != null) {
                        // read viewModel.background.get()
                        viewModelIconGet = viewModelIcon.get();
                    }
            }
            // qqLoginVisible drives phoneIcon, which is visible only when the value is true; null
            // counts as false.
            if ((dirtyFlags & 0x62l) != 0) {
                    // read viewModel.qqLoginVisible
                    viewModelCodeSent = viewModel != null ? viewModel.getQqLoginVisible() : null;
                    updateLiveDataRegistration(1, viewModelCodeSent);

                    if (viewModelCodeSent != null) {
                        // read viewModel.qqLoginVisible.getValue()
                        viewModelCodeSentGetValue = ViewDataBinding.safeUnbox(viewModelCodeSent.getValue());
                    }
                if((dirtyFlags & 0x62l) != 0) {
                    if(viewModelCodeSentGetValue) {
                            dirtyFlags |= 0x1000l;
                    }
                    else {
                            dirtyFlags |= 0x800l;
                    }
                }


                    // read viewModel.qqLoginVisible.getValue() ? View.VISIBLE : View.GONE
                    viewModelCodeSentGetValueViewInt0ViewInt8 = ((viewModelCodeSentGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x50l) != 0) {

            com.dalvatra.boom.databinding.BindingAdapters.setCustomIconColors(this.btnGuestLogin, true, false, false, false, skinConfigInstanceDialogGuestIconColor);
        }
        // Styling that does not depend on the view model or skin runs only on a full rebind.
        if ((dirtyFlags & 0x40l) != 0) {

            com.dalvatra.boom.databinding.BindingAdapters.setCustomMainFont(this.btnVerificationCode, com.dalvatra.boom.enums.BoomFontType.BUTTON);
            com.dalvatra.boom.databinding.BindingAdapters.setCustomTextColor(this.btnVerificationCode, true);
            com.dalvatra.boom.databinding.BindingAdapters.setCustomCorners(this.btnVerificationCode, true, false, true);
            com.dalvatra.boom.databinding.BindingAdapters.setCustomCheckBoxColor(this.cbUserAgreement, true);
            com.dalvatra.boom.databinding.BindingAdapters.setCustomCorners(this.etPhoneNumber, true, false, false);
            com.dalvatra.boom.databinding.BindingAdapters.setCustomMainFont(this.titleText, com.dalvatra.boom.enums.BoomFontType.TITLE);
        }
        // A null view model or an empty background field passes null as the background.
        if ((dirtyFlags & 0x64l) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, viewModelIconGet);
        }
        if ((dirtyFlags & 0x68l) != 0) {

            this.close.setVisibility(viewModelAgreementGetValueViewInt0ViewInt8);
        }
        if ((dirtyFlags & 0x61l) != 0) {

            this.ivBack.setVisibility(viewModelPhoneGetValueViewInt8ViewInt0);
        }
        if ((dirtyFlags & 0x62l) != 0) {

            this.phoneIcon.setVisibility(viewModelCodeSentGetValueViewInt0ViewInt8);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffl;
    /* flag mapping
        flag 0 (0x1l): viewModel.wechatLoginVisible
        flag 1 (0x2l): viewModel.qqLoginVisible
        flag 2 (0x4l): viewModel.background
        flag 3 (0x8l): viewModel.otherLoginVisible
        flag 4 (0x10l): skinConfig
        flag 5 (0x20l): viewModel
        flag 6 (0x40l): null
        flag 7 (0x80l): viewModel.wechatLoginVisible.getValue() ? View.GONE : View.VISIBLE
        flag 8 (0x100l): viewModel.wechatLoginVisible.getValue() ? View.GONE : View.VISIBLE
        flag 9 (0x200l): viewModel.otherLoginVisible.getValue() ? View.VISIBLE : View.GONE
        flag 10 (0x400l): viewModel.otherLoginVisible.getValue() ? View.VISIBLE : View.GONE
        flag 11 (0x800l): viewModel.qqLoginVisible.getValue() ? View.VISIBLE : View.GONE
        flag 12 (0x1000l): viewModel.qqLoginVisible.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
