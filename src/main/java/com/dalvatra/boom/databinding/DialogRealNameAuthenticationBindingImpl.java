/*
 * Binds a RealNameAuthenticationViewModel's background drawable to the inner ConstraintLayout and
 * gives the button, the two input rows and the title constant font, color and corner styling.
 * Setters and the observed background field set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock and touches only the affected views.
 * The root ScrollView and the inner ConstraintLayout have no base-class fields, so they are held
 * privately here.
 */
package com.dalvatra.boom.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvatra.boom.BR;
import com.dalvatra.boom.R;

public class DialogRealNameAuthenticationBindingImpl extends DialogRealNameAuthenticationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views located by id take indexes 6 to 9. Indexes 0 to 5 are the views whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.iv_close, 6);
        sViewsWithIds.put(R.id.tv_real_name_description, 7);
        sViewsWithIds.put(R.id.et_real_name, 8);
        sViewsWithIds.put(R.id.et_id_number, 9);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView1;

    public DialogRealNameAuthenticationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots cover indexes 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogRealNameAuthenticationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes one observed slot for the background field. Indexes 0 and 1 are not passed up and
        // are kept in mboundView0 and mboundView1.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[5]
            , (com.dalvatra.boom.widget.ForceInvalidateEditText) bindings[9]
            , (com.dalvatra.boom.widget.ForceInvalidateEditText) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags on the views from indexes 0 to 5, in no particular order.
        this.btnAuthentication.setTag(null);
        this.idNumberLayout.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.constraint.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.realNameLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Only 0x4 is set, and mask 0x7 includes it, so the first pass binds the background and
        // applies all styling.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-rebind bit alone.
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
        // viewModel is the only settable variable. Any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.dalvatra.boom.viewmodel.RealNameAuthenticationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalvatra.boom.viewmodel.RealNameAuthenticationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 reaches only the 0x7 blocks, so the styling stays as last applied.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the view model's background ObservableField.
                return onChangeViewModelBackground((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBackground(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelBackground, int fieldId) {
        // Only BR._all marks the background dirty. Other field ids return false and schedule
        // nothing.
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
            // Snapshot and reset under one lock keep a change made during binding for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalvatra.boom.viewmodel.RealNameAuthenticationViewModel viewModel = this.viewModel;
        android.graphics.drawable.Drawable viewModelBackgroundGet = null;

        // Example: a background change alone gives dirtyFlags 0x1, so this block and the final
        // setBackground run while the 0x4 styling block does not.
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelBackground = null;
            if (viewModel != null) {
                viewModelBackground = viewModel.background;
            }
            // Moves the observer to the current view model's field, or drops it when there is
            // none.
            updateRegistration(0, viewModelBackground);
            if (viewModelBackground != null) {
                viewModelBackgroundGet = viewModelBackground.get();
            }
        }
        // Constant arguments, applied only on a full rebind from invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            com.dalvatra.boom.databinding.BindingAdapters.setCustomMainFont(this.btnAuthentication, com.dalvatra.boom.enums.BoomFontType.BUTTON);
            com.dalvatra.boom.databinding.BindingAdapters.setCustomTextColor(this.btnAuthentication, true);
            com.dalvatra.boom.databinding.BindingAdapters.setCustomCorners(this.btnAuthentication, true, false, true);
            com.dalvatra.boom.databinding.BindingAdapters.setCustomCorners(this.realNameLayout, true, false, false);
            com.dalvatra.boom.databinding.BindingAdapters.setCustomCorners(this.idNumberLayout, true, false, false);
            com.dalvatra.boom.databinding.BindingAdapters.setCustomMainFont(this.titleText, com.dalvatra.boom.enums.BoomFontType.TITLE);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The background goes to the inner ConstraintLayout, not the root ScrollView. It is
            // null when the view model or its field is null.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, viewModelBackgroundGet);
        }
    }
    // 0x1L: background field changed, 0x2L: viewModel set, 0x4L: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
