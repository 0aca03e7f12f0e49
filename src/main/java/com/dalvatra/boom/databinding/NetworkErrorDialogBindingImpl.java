/*
 * Concrete binding for the network error dialog, driven by one dirty-flag word. Bit 0x1 marks a
 * change inside the model's background observable, 0x4 a new model, and 0x8 the fixed styling set
 * by invalidateAll. setNetworkErrorViewModel raises 0x4 and schedules a pass. executeBindings then
 * reads background from the model, registers it as watched field 0, and copies its current
 * drawable onto clNetworkError. A later set on that observable reaches onFieldChange and raises
 * 0x1, which refreshes the background without a new model. The retry button's font, text color and
 * corners are applied only on full invalidation.
 */
package com.dalvatra.boom.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvatra.boom.BR;
import com.dalvatra.boom.R;
import com.dalvatra.boom.viewmodel.BaseDialogViewModel;

public class NetworkErrorDialogBindingImpl extends NetworkErrorDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These indexes must match the casts in the private constructor; a view landing in the
        // wrong slot would fail its cast.
        sViewsWithIds.put(R.id.space_temp1, 2);
        sViewsWithIds.put(R.id.iv_network_error, 3);
        sViewsWithIds.put(R.id.space_temp2, 4);
        sViewsWithIds.put(R.id.tv_network_error_description, 5);
        sViewsWithIds.put(R.id.space_temp3, 6);
        sViewsWithIds.put(R.id.space_temp4, 7);
    }

    public NetworkErrorDialogBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Holds 8 slots: clNetworkError at 0, btnRetry at 1, and the id-only views at 2 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private NetworkErrorDialogBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count: one slot for watching the background observable, which
        // onFieldChange sees as index 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Space) bindings[2]
            , (android.widget.Space) bindings[4]
            , (android.widget.Space) bindings[6]
            , (android.widget.Space) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // Only the button and the root carry binding tags, so only their tags are cleared.
        this.btnRetry.setTag(null);
        this.clNetworkError.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough, because the 0xd mask in executeBindings includes it and the
                // background is re-read as well.
                mDirtyFlags = 0x8L;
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
        // The selected flag is bound under variable id BR.checked, not BR.selected.
        if (BR.checked == variableId) {
            setSelected((Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            // The value is cast to NetworkErrorViewModel, so an object of another type under this
            // id throws ClassCastException.
            setNetworkErrorViewModel((com.dalvatra.boom.viewmodel.NetworkErrorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.mSelected = Selected;
    }
    @Override
    public void setNetworkErrorViewModel(@Nullable com.dalvatra.boom.viewmodel.NetworkErrorViewModel NetworkErrorViewModel) {
        this.mNetworkErrorViewModel = NetworkErrorViewModel;
        synchronized(this) {
            // 0x4 makes the next pass re-read background from the new model and move the watch to
            // it.
            mDirtyFlags |= 0x4L;
        }
        // Tells property-change listeners on this binding that the viewModel variable changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the observable registered by updateRegistration(0, ...) in
                // executeBindings.
                return onChangeViewModelBackground((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBackground(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelBackground, int fieldId) {
        // ObservableField.set reports BR._all, so a new drawable raises 0x1. Returning true lets
        // the base class schedule a pass. Other field ids are ignored.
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
        android.graphics.drawable.Drawable viewModelBackgroundGet = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Held as BaseDialogViewModel, where background is declared; the assignment compiles
        // because the stored NetworkErrorViewModel is one.
        BaseDialogViewModel viewModel = mNetworkErrorViewModel;
            android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelBackground = null;
            // 0xd combines 0x1, 0x4 and 0x8. Example: after a new model, flags are 0x4, and 0x4 &
            // 0xd is nonzero, so the drawable is re-read.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.background
                        viewModelBackground = viewModel.background;
                    }
                    // Runs even with null, so a watch left over from an older model or field is
                    // dropped; at most one observable is watched at a time.
                    updateRegistration(0, viewModelBackground);

                    if (viewModelBackground != null) {
                        // read viewModel.background.get()
                        viewModelBackgroundGet = viewModelBackground.get();
                    }
            }
        if ((dirtyFlags & 0x8L) != 0) {
                // Needs 0x8, which only invalidateAll sets; a new model alone (0x4) skips this
                // styling.
                BindingAdapters.setCustomMainFont(this.btnRetry, com.dalvatra.boom.enums.BoomFontType.BUTTON);
                BindingAdapters.setCustomTextColor(this.btnRetry, true);
                BindingAdapters.setCustomCorners(this.btnRetry, true, false, true);
        }
        if ((dirtyFlags & 0xdL) != 0) {
                // A missing model, a missing field or an empty field all give null here, which is
                // passed straight to setBackground.
                android.databinding.adapters.ViewBindingAdapter.setBackground(this.clNetworkError, viewModelBackgroundGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
