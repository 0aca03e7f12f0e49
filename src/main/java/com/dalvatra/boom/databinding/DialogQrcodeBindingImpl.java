/*
 * Binds a QRCodePurchaseVM and one shared click listener to the QR code payment dialog. It fills
 * the amount text, a scan hint chosen by purchase channel, and a countdown progress line, and sets
 * the visibility of statusIcon and retryButton. Setters and the observed countdown set bits 0x1 to
 * 0x8 in mDirtyFlags and request a rebind. executeBindings snapshots and clears those bits, then
 * ORs local bits from 0x10 upward into its copy to record which branch each computed value took.
 * Both kinds of bits decide which views are written. The countdown ObservableInt is re-registered
 * as slot 0 on every pass that reads it.
 */
package com.dalvatra.boom.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvatra.boom.BR;
import com.dalvatra.boom.R;

/**
 * Shows the amount, a scan hint for the payment channel and the countdown progress. A negative
 * countdown shows scan_unknow and makes statusIcon and retryButton visible.
 */
public class DialogQrcodeBindingImpl extends DialogQrcodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only indexes 7 and 8 are located by id. Indexes 0 to 6 are the views whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.boom_qrcode_amount_icon, 7);
        sViewsWithIds.put(R.id.boom_qrcode_image, 8);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public DialogQrcodeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots cover indexes 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogQrcodeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight views go to the base constructor. The root at index 0 has no base field and is
        // kept in mboundView0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            );
        // Clears the tags on the views taken from indexes 0 to 6.
        this.amountText.setTag(null);
        this.closeIcon.setTag(null);
        this.progressText.setTag(null);
        this.retryButton.setTag(null);
        this.hintText.setTag(null);
        this.statusIcon.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Only 0x8 is set. It falls inside every mask used by executeBindings (0xd, 0xc, 0xa), so
        // the first pass writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-rebind bit alone.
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
        // An id matching neither variable returns false. A value of the wrong type throws
        // ClassCastException at its cast.
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.dalvatra.boom.viewmodel.QRCodePurchaseVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // 0x2 only meets mask 0xa, so a new listener reattaches the click handlers without
            // recomputing any text or visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.dalvatra.boom.viewmodel.QRCodePurchaseVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls inside masks 0xd and 0xc, so a new view model recomputes the amount, the
            // hint and the countdown-driven views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the countdown ObservableInt registered in executeBindings.
                return onChangeViewModelCountdown((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCountdown(android.databinding.ObservableInt ViewModelCountdown, int fieldId) {
        // Only BR._all marks the countdown dirty. Bit 0x1 lies in mask 0xd but not 0xc, so a tick
        // refreshes the progress and visibilities but not the amount or hint.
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
            // Snapshot and reset happen together under the lock, so a change during binding sets
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        com.dalvatra.boom.viewmodel.QRCodePurchaseVM viewModel = this.viewModel;
        java.lang.String viewModelAmountText;
        boolean viewModelPurchaseChannelAliSc;
        int viewModelCountdownGet;
        boolean viewModelCountdownNotNegative;
        int statusIconVisibility;
        int retryButtonVisibility;

        // 0xd means a countdown change, a new view model or a full rebind. A pass caused only by
        // the listener (0x2) falls to the else defaults, which are never written because each view
        // update below checks the same masks.
        if ((dirtyFlags & 0xdL) != 0) {
            // Amount and channel are read only for a new view model or a full rebind (0xc). A
            // countdown tick leaves them false and null, and they are not written on that pass.
            if ((dirtyFlags & 0xcL) != 0) {
                com.dalvatra.boom.enums.PurchaseChannel viewModelPurchaseChannel = null;
                viewModelAmountText = null;
                if (viewModel != null) {
                    viewModelAmountText = viewModel.getAmountText();
                    viewModelPurchaseChannel = viewModel.getPurchaseChannel();
                }

                // A null view model leaves the channel null, which is not ALI_SC, so the WeChat
                // bit 0x40 is chosen. Example: channel ALI_SC sets 0x80 instead.
                viewModelPurchaseChannelAliSc = (viewModelPurchaseChannel) == (com.dalvatra.boom.enums.PurchaseChannel.ALI_SC);
                if((dirtyFlags & 0xcL) != 0) {
                    if(viewModelPurchaseChannelAliSc) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
            else {
                viewModelPurchaseChannelAliSc = false;
                viewModelAmountText = null;
            }

            android.databinding.ObservableInt viewModelCountdown = null;
            if (viewModel != null) {
                viewModelCountdown = viewModel.getCountdown();
            }
            // Runs on every 0xd pass so the observer follows the current view model's countdown.
            // With no view model it registers null and drops the old observer.
            updateRegistration(0, viewModelCountdown);

            // With no countdown field the count stays 0, which counts as not negative.
            viewModelCountdownGet = 0;
            if (viewModelCountdown != null) {
                viewModelCountdownGet = viewModelCountdown.get();
            }
            viewModelCountdownNotNegative = viewModelCountdownGet >= 0;
            boolean viewModelCountdownNegative = viewModelCountdownGet < 0;
            // Records the sign as local bits: 0x20 for a count of 0 or more, which later selects
            // the formatted progress string, and 0x10 otherwise.
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelCountdownNotNegative) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelCountdownNegative) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // Example: a count of 5 hides both statusIcon and retryButton. A count of -1 shows
            // both.
            statusIconVisibility = viewModelCountdownNotNegative ? android.view.View.GONE : android.view.View.VISIBLE;
            retryButtonVisibility = viewModelCountdownNegative ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        else {
            viewModelPurchaseChannelAliSc = false;
            viewModelCountdownGet = 0;
            viewModelCountdownNotNegative = false;
            retryButtonVisibility = 0;
            statusIconVisibility = 0;
            viewModelAmountText = null;
        }
        // 0x40L / 0x80L select the WeChat or Alipay scan hint
        int scanTipRes = ((dirtyFlags & 0x40L) != 0) ? R.string.wx_scan_qrcode : 0;
        // Formats scan_progress with the count only when 0x20 was set. Example: a count of 5
        // yields scan_progress formatted with 5.
        java.lang.String androidStringScanProgress = ((dirtyFlags & 0x20L) != 0) ? progressText.getResources().getString(R.string.scan_progress, Integer.valueOf(viewModelCountdownGet)) : null;
        int aliScanTipRes = ((dirtyFlags & 0x80L) != 0) ? R.string.ali_scan_qrcode : 0;
        if ((dirtyFlags & 0xdL) != 0) {
            // Example: a count of -1 never set 0x20, so the string was null until scan_unknow
            // replaces it here.
            if (!viewModelCountdownNotNegative) {
                androidStringScanProgress = progressText.getResources().getString(R.string.scan_unknow);
            }
        }
        else {
            // Without 0xd the progress text is not written below, so this null has no effect.
            androidStringScanProgress = null;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // When 0xc is set, exactly one of 0x40 and 0x80 was ORed in above. ALI_SC therefore
            // swaps in the Alipay hint, and every other channel keeps the WeChat one.
            if (viewModelPurchaseChannelAliSc) {
                scanTipRes = aliScanTipRes;
            }
        }
        else {
            scanTipRes = 0;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, viewModelAmountText);
            // setText(int) resolves a string resource, which relies on the channel bits having
            // chosen a non-zero id.
            this.hintText.setText(scanTipRes);
        }
        // 0xa means a listener change or a full rebind. Both views get the same listener, and null
        // removes their click handling.
        if ((dirtyFlags & 0xaL) != 0) {
            this.closeIcon.setOnClickListener(clickListener);
            this.retryButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.progressText, androidStringScanProgress);
            // Visibility and progress text are written together on every countdown change, new
            // view model or full rebind.
            this.retryButton.setVisibility(retryButtonVisibility);
            this.statusIcon.setVisibility(statusIconVisibility);
        }
    }
    // 0x1L: countdown changed, 0x2L: clickListener set, 0x4L: viewModel set, 0x8L: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
