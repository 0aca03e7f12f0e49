/*
 * Binds a CommonPromptViewModel to the common prompt dialog: three Boolean LiveData values show or
 * hide three views, and an ObservableField sets the root background. Setters and change callbacks
 * only OR bits into mDirtyFlags under the object's lock and request a rebind. executeBindings
 * later takes and clears those bits in one step and, for each set bit, re-reads the matching model
 * value, re-registers its observer and pushes the result to the view. invalidateAll, which the
 * constructor calls, sets the all-bindings bit, so the first pass also applies fixed fonts,
 * colours and corners.
 */
package com.dalvatra.boom.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvatra.boom.BR;
import com.dalvatra.boom.R;

public class DialogCommonPromptBindingImpl extends DialogCommonPromptBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views located by id rather than by binding tag, with the slot they take in the bindings
        // array: the barrier at 5 and the info text at 6. Slots 0 to 4 hold the views that carry
        // binding expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_barrier, 5);
        sViewsWithIds.put(R.id.tv_prompt_info, 6);
    }

    public DialogCommonPromptBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 7-slot array, one slot for each
        // view this binding keeps; the private constructor then casts each slot into its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogCommonPromptBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observed local fields, matching registration ids 0 to 3 in executeBindings. Slot order
        // is 0 root layout, 1 title, 2 icon, 3 cancel, 4 confirm, 5 barrier, 6 info text.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.support.constraint.Barrier) bindings[5]
            , (com.dalvatra.boom.widget.FullUrlTextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to find the five bound views; the barrier and info
        // text were located by id, so they are not touched here.
        this.btnCancel.setTag(null);
        this.btnConfirm.setTag(null);
        this.rootLayout.setTag(null);
        this.iconImage.setTag(null);
        this.tvPromptTitle.setTag(null);
        setRootTag(root);
        // Must run after every field is assigned, because the rebind it requests reads them. It
        // also replaces the all-ones starting value of mDirtyFlags with 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 lies inside every mask executeBindings tests
                // (0x31, 0x32, 0x34, 0x38), so this one bit recomputes every view and also runs
                // the fixed styling; for example 0x20 & 0x31 = 0x20, which is not 0.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.viewModel, so the caller knows the variable does
        // not belong to this layout.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.dalvatra.boom.viewmodel.CommonPromptViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalvatra.boom.viewmodel.CommonPromptViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 falls inside each observable mask but not inside the 0x20 styling check. A new
            // view model therefore re-reads and re-registers all four observables without
            // reapplying fonts and corners: 0x10 & 0x32 = 0x10, while 0x10 & 0x20 = 0.
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners of this binding's own bindable viewModel property, then schedules the
        // pass that applies the new model.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration id used in executeBindings: 0 showRetry, 1 showCancel,
        // 2 background, 3 showPrompt. Each case marks the bit for that id, and an unknown id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDisplay((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelVisible((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIcon((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 3 :
                return onChangeViewModelLoading((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Local field 0, which executeBindings registers to viewModel.showRetry; its bit 0x1 selects
     * the 0x31 branch that sets tvPromptTitle visibility.
     */
    private boolean onChangeViewModelDisplay(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDisplay, int fieldId) {
        // Only a whole-value change (BR._all) marks the flag. Any other id returns false, and no
        // rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 1 (showCancel): bit 0x2 selects the 0x32 branch, which sets btnCancel
     * visibility.
     */
    private boolean onChangeViewModelVisible(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 2 (viewModel.background): bit 0x4 selects the 0x34 branch, which sets the root
     * background.
     */
    private boolean onChangeViewModelIcon(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 3 (showPrompt): bit 0x8 selects the 0x38 branch, which sets iconImage
     * visibility.
     */
    private boolean onChangeViewModelLoading(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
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
        // Copying and zeroing under the lock means a change that arrives during the pass sets
        // fresh bits and asks for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once into a local keeps the whole pass on one view model, even if
        // setViewModel runs in the meantime.
        com.dalvatra.boom.viewmodel.CommonPromptViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelShowRetryGetValue = null;
        int viewModelShowRetryViewVISIBLEViewGONE = 0;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowCancel = null;
        int viewModelShowCancelViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable viewModelBackgroundGet = null;
        int viewModelShowPromptViewVISIBLEViewGONE = 0;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowPrompt = null;
        java.lang.Boolean viewModelShowPromptGetValue = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowRetry = null;
        boolean viewModelShowRetryGetValue1 = false;
        boolean viewModelShowCancelValue1 = false;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelBackground = null;
        boolean viewModelShowPromptValue1 = false;
        java.lang.Boolean viewModelShowCancelValue2 = null;

        // 0x3f covers bits 0 to 5. Each inner check narrows this to one observable's own bit plus
        // 0x10 and 0x20.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showRetry
                        viewModelShowRetry = viewModel.getShowRetry();
                    }
                // Runs even when the view model is null: registering null drops the observer on
                // any earlier LiveData, so a replaced model no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelShowRetry);


                    // When the model or its LiveData is null, the value stays null; safeUnbox then
                    // turns it into false, so the title ends up GONE.
                    if (viewModelShowRetry != null) {
                        // read viewModel.showRetry.getValue()
                        viewModelShowRetryGetValue = viewModelShowRetry.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.showRetry.getValue())
                    viewModelShowRetryGetValue1 = android.databinding.ViewDataBinding.safeUnbox(viewModelShowRetryGetValue);
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelShowRetryGetValue1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read ViewDataBinding.safeUnbox(viewModel.showRetry.getValue()) ? View.VISIBLE : View.GONE
                    viewModelShowRetryViewVISIBLEViewGONE = ((viewModelShowRetryGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showCancel
                        viewModelShowCancel = viewModel.getShowCancel();
                    }
                // Same pattern as id 0: a null model drops the observer and leaves btnCancel GONE.
                updateLiveDataRegistration(1, viewModelShowCancel);


                    if (viewModelShowCancel != null) {
                        // read viewModel.showCancel.getValue()
                        viewModelShowCancelValue2 = viewModelShowCancel.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.showCancel.getValue())
                    viewModelShowCancelValue1 = android.databinding.ViewDataBinding.safeUnbox(viewModelShowCancelValue2);
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelShowCancelValue1) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read ViewDataBinding.safeUnbox(viewModel.showCancel.getValue()) ? View.VISIBLE : View.GONE
                    viewModelShowCancelViewVISIBLEViewGONE = ((viewModelShowCancelValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.background
                        viewModelBackground = viewModel.background;
                    }
                // The ObservableField uses updateRegistration, not the LiveData variant. Id 2 must
                // match case 2 in onFieldChange.
                updateRegistration(2, viewModelBackground);


                    if (viewModelBackground != null) {
                        // read viewModel.background.get()
                        viewModelBackgroundGet = viewModelBackground.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showPrompt
                        viewModelShowPrompt = viewModel.getShowPrompt();
                    }
                // Id 3 must match case 3 in onFieldChange, which sets bit 0x8.
                updateLiveDataRegistration(3, viewModelShowPrompt);


                    if (viewModelShowPrompt != null) {
                        // read viewModel.showPrompt.getValue()
                        viewModelShowPromptGetValue = viewModelShowPrompt.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.showPrompt.getValue())
                    viewModelShowPromptValue1 = android.databinding.ViewDataBinding.safeUnbox(viewModelShowPromptGetValue);
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelShowPromptValue1) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read ViewDataBinding.safeUnbox(viewModel.showPrompt.getValue()) ? View.VISIBLE : View.GONE
                    viewModelShowPromptViewVISIBLEViewGONE = ((viewModelShowPromptValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The showCancel value controls btnCancel visibility.
        if ((dirtyFlags & 0x32L) != 0) {

            this.btnCancel.setVisibility(viewModelShowCancelViewVISIBLEViewGONE);
        }
        // Runs only on a full invalidation, such as from the constructor, and not on later model
        // or value changes, because these settings do not depend on the view model.
        if ((dirtyFlags & 0x20L) != 0) {

            com.dalvatra.boom.databinding.BindingAdapters.setCustomMainFont(this.btnCancel, com.dalvatra.boom.enums.BoomFontType.BUTTON);
            com.dalvatra.boom.databinding.BindingAdapters.setCustomTextColor(this.btnCancel, false);
            com.dalvatra.boom.databinding.BindingAdapters.setCustomCorners(this.btnCancel, true, false, false);
            com.dalvatra.boom.databinding.BindingAdapters.setCustomMainFont(this.btnConfirm, com.dalvatra.boom.enums.BoomFontType.BUTTON);
            com.dalvatra.boom.databinding.BindingAdapters.setCustomTextColor(this.btnConfirm, true);
            com.dalvatra.boom.databinding.BindingAdapters.setCustomCorners(this.btnConfirm, true, false, true);
            com.dalvatra.boom.databinding.BindingAdapters.setCustomMainFont(this.tvPromptTitle, com.dalvatra.boom.enums.BoomFontType.TITLE);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Applied even when the drawable is null, which clears any earlier background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, viewModelBackgroundGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // iconImage visibility follows showPrompt.
            this.iconImage.setVisibility(viewModelShowPromptViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The showRetry value controls tvPromptTitle visibility.
            this.tvPromptTitle.setVisibility(viewModelShowRetryViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showRetry
        flag 1 (0x2L): viewModel.showCancel
        flag 2 (0x4L): viewModel.background
        flag 3 (0x8L): viewModel.showPrompt
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): all bindings
        flags 6-11 (0x40L-0x800L): false/true of showRetry, showCancel and showPrompt
    flag mapping end*/
}
