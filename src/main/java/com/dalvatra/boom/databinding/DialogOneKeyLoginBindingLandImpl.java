/*
 * A concrete landscape binding for the one-key login dialog. The constructor maps a 10-slot array,
 * hands the views to DialogOneKeyLoginBinding and keeps the root ScrollView itself. Three observed
 * values feed executeBindings: the LiveData from getErrorMessage fills verificationText through a
 * string resource, loading sets logoImage's visibility, and background sets the container's
 * background. Each pass reruns only the groups whose mask shares a set bit with the flags taken at
 * its start.
 */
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
import com.dalvatra.boom.viewmodel.OneKeyLoginViewModel;

/**
 * Binds the one-key login dialog to an OneKeyLoginViewModel. Bits 0x1, 0x2 and 0x4 track the
 * observed phoneNumber, loading and background. Bit 0x8 tracks the view model itself, and 0x10
 * marks a full rebind.
 */
public class DialogOneKeyLoginBindingLandImpl extends DialogOneKeyLoginBinding  {

    /**
     * No included layouts, so mapBindings fills the slots only from tags and sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no expression. mapBindings puts them in slots 6 to 9, after
        // the tagged views in slots 0 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 6);
        sViewsWithIds.put(R.id.tv_phone_number, 7);
        sViewsWithIds.put(R.id.tv_other_login_type, 8);
        sViewsWithIds.put(R.id.tv_user_agreement, 9);
    }
    // views
    @NonNull
    private final ScrollView scrollRoot;

    public DialogOneKeyLoginBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indices 0 to 9. A higher index in sViewsWithIds needs this count raised
        // too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogOneKeyLoginBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed fields and must cover local ids 0 to 2 in onFieldChange and
        // executeBindings. The views follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        // Only views found by tag get their tag cleared. The id-mapped views in slots 6 to 9 keep
        // theirs.
        this.btnOneKeyLogin.setTag(null);
        this.cbUserAgreement.setTag(null);
        this.container.setTag(null);
        this.logoImage.setTag(null);
        // Slot 0 is the root ScrollView; the superclass has no field for it, so this class keeps
        // it.
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.verificationText.setTag(null);
        // setRootTag stores this binding on the root view, and invalidateAll then schedules the
        // first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x10 is enough, because every mask in executeBindings contains it:
                // 0x19, 0x1a and 0x1c. This also replaces the all-ones starting value.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True from construction until the first executeBindings clears the flags, and
                // again after any setter call or observed change.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewModel is the only variable this binding accepts; setViewModel does the store and
        // sets the dirty bit.
        if (BR.viewModel == variableId) {
            setViewModel((OneKeyLoginViewModel) variable);
        }
        else {
            // false tells the caller this id is not a variable of this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OneKeyLoginViewModel ViewModel) {
        // The superclass field is written before the dirty bit, so the next pass reads the new
        // model, and that pass's registration calls drop the observers on the old model's fields.
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in all three field masks, so a new view model rereads and re-registers
            // phoneNumber, loading and background. Static styling under 0x10 is not redone.
            mDirtyFlags |= 0x8L;
        }
        // Tells listeners on this binding that BR.viewModel changed; the rebind itself comes from
        // requestRebind.
        notifyPropertyChanged(BR.viewModel);
        // Schedules one pass; several changes before it runs merge their bits into that pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are the local ids given to updateLiveDataRegistration and
        // updateRegistration. Renumbering one side without the other routes changes to the wrong
        // bit.
        switch (localFieldId) {
            case 0 :
                return onPhoneNumberChanged((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onLoadingChanged((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onIconChanged((ObservableField<Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onPhoneNumberChanged(MutableLiveData<String> PhoneNumber, int fieldId) {
        // Only whole-object changes mark the field dirty. Returning true asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(MutableLiveData<Boolean> Loading, int fieldId) {
        // Same rule as the phone-number handler, but for bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onIconChanged(ObservableField<Drawable> Icon, int fieldId) {
        // Bit 0x4, set when the background ObservableField notifies.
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
        // Flags are read and cleared under one lock. A change made during binding then sets a
        // fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start as null, false and 0, and these are what the views receive when the
        // view model is null.
        java.lang.String phoneNumberViewModelPhoneNumber = null;
        com.dalvatra.boom.viewmodel.OneKeyLoginViewModel viewModel = this.viewModel;
        MutableLiveData<String> viewModelPhoneNumber = null;
        boolean viewModelLoadingGetValue = false;
        android.graphics.drawable.Drawable viewModelIconGet = null;
        int viewModelLoadingGetValueViewInt0ViewInt8 = 0;
        MutableLiveData<Boolean> viewModelLoading = null;
        ObservableField<Drawable> viewModelIcon = null;

        // 0x1f is the OR of all five source bits. For example, a loading change alone leaves 0x2;
        // 0x2 & 0x19 and 0x2 & 0x1c are 0, so only the 0x1a group runs.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 combines phoneNumber (0x1), the view model (0x8) and a full rebind (0x10).
            if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel.errorMessage, the carrier's name that OneKeyLoginDialog sets (as
                    // the portrait layout does)
                    viewModelPhoneNumber = viewModel != null ? viewModel.getErrorMessage() : null;
                    // With a null view model this registers null, which drops the observer on any
                    // earlier phoneNumber.
                    updateLiveDataRegistration(0, viewModelPhoneNumber);

                    // A null LiveData leaves the format argument null, and so does a LiveData with
                    // no value yet.
                    if (viewModelPhoneNumber != null) {
                        // read viewModel.phoneNumber.getValue()
                        phoneNumberViewModelPhoneNumber = viewModelPhoneNumber.getValue();
                    }
            }
            // 0x1a combines loading (0x2), the view model and a full rebind.
            if ((dirtyFlags & 0x1aL) != 0) {
                    // read viewModel.loading
                    viewModelLoading = viewModel != null ? viewModel.getLoading() : null;
                    updateLiveDataRegistration(1, viewModelLoading);

                    // safeUnbox turns a null Boolean into false, so an unset loading value hides
                    // the logo (GONE).
                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoading.getValue());
                    }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelLoadingGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.loading.getValue() ? View.VISIBLE : View.GONE
                    viewModelLoadingGetValueViewInt0ViewInt8 = ((viewModelLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1c combines background (0x4), the view model and a full rebind.
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read viewModel.background
                    viewModelIcon = viewModel != null ? viewModel.background : null;
                    // The LiveData values above are observed only once a lifecycle owner is set on
                    // this binding; this ObservableField is observed whether or not one is set.
                    updateRegistration(2, viewModelIcon);


                    // get() on a field that was never set returns null.
                    if (viewModelIcon != null) {
                        // read viewModel.background.get()
                        viewModelIconGet = viewModelIcon.get();
                    }
            }
        }
        // Fonts, colours and corners do not depend on the view model, so they run only on a full
        // rebind.
        if ((dirtyFlags & 0x10L) != 0) {

            com.dalvatra.boom.databinding.BindingAdapters.setCustomMainFont(this.btnOneKeyLogin, com.dalvatra.boom.enums.BoomFontType.BUTTON);
            com.dalvatra.boom.databinding.BindingAdapters.setCustomTextColor(this.btnOneKeyLogin, true);
            com.dalvatra.boom.databinding.BindingAdapters.setCustomCorners(this.btnOneKeyLogin, true, false, true);
            com.dalvatra.boom.databinding.BindingAdapters.setCustomCheckBoxColor(this.cbUserAgreement, true);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // A null view model or an unset background passes null, clearing the container's
            // background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.container, viewModelIconGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.logoImage.setVisibility(viewModelLoadingGetValueViewInt0ViewInt8);
        }
        // The text is rebuilt from the resource on every pass with bit 0x1, 0x8 or 0x10, replacing
        // whatever the view showed before.
        if ((dirtyFlags & 0x19L) != 0) {

            // A null carrier name is passed to telecom_verification as a null format argument.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.verificationText, (verificationText.getResources().getString(R.string.telecom_verification, phoneNumberViewModelPhoneNumber)));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.phoneNumber
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel.background
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.loading.getValue() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.loading.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
