/*
 * A concrete portrait binding. It maps the layout into a 14-slot array, passes the slots to the
 * base class and keeps slot 0, the root ConstraintLayout, for its background. Bit 0x1 marks a
 * change inside viewModel.background, 0x2 a new view model and 0x4 a full rebind. The three
 * includes are invalidated, checked and executed along with this binding.
 */
package com.dalvatra.boom.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvatra.boom.BR;
import com.dalvatra.boom.R;
import com.dalvatra.boom.viewmodel.BaseDialogViewModel;

/**
 * Binds the portrait dialog_cashier; the landscape file has the same views, tags and ids and is
 * bound by DialogCashierBindingLandImpl. Slot 0 is the root, slot 1 the title, slots 2 to 10 are found
 * by id and slots 11 to 13 are the three includes, in that order under the root. The one observed
 * field, local id 0, is viewModel.background.
 */
public class DialogCashierBindingImpl extends DialogCashierBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 14 must match the count passed to mapBindings below; both grow together when a slot is
    // added.
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    // The three arrays run in parallel by position: tag name, slot and layout. Slot 13 therefore
    // holds the dialog_network_error binding that the constructor casts to
    // NetworkErrorDialogBinding.
    sIncludes.setIncludes(0,
        new String[] {"include_order_confirm", "include_purchase_channel_closed", "dialog_network_error"},
        new int[] {11, 12, 13},
        new int[] {R.layout.include_order_confirm,
            R.layout.include_purchase_channel_closed,
            R.layout.dialog_network_error});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.tv_help, 3);
    sViewsWithIds.put(R.id.tv_product_name, 4);
    sViewsWithIds.put(R.id.tv_amount, 5);
    sViewsWithIds.put(R.id.tv_phone_number, 6);
    sViewsWithIds.put(R.id.notice_group, 7);
    sViewsWithIds.put(R.id.tv_notice_content, 8);
    sViewsWithIds.put(R.id.purchase_channel_group, 9);
    sViewsWithIds.put(R.id.rv_purchase_channel, 10);
  }
  // views
  @NonNull
  private final android.support.constraint.ConstraintLayout mboundView0;

  public DialogCashierBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private DialogCashierBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed field; local id 0 links updateRegistration(0, …) to case 0 in onFieldChange.
    super(bindingComponent, root, 1
      , (NetworkErrorDialogBinding) bindings[13]
      , (IncludeOrderLoadingBinding) bindings[11]
      , (IncludePurchaseChannelClosedBinding) bindings[12]
      , (android.widget.ImageView) bindings[2]
      , (android.support.constraint.Group) bindings[7]
      , (android.support.constraint.Group) bindings[9]
      , (android.support.v7.widget.RecyclerView) bindings[10]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[4]
      );
    this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
    // Only the two views found by tag, the root and the title, have their tags cleared; id-mapped
    // views keep theirs.
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 alone is enough for a full pass: it is inside both 0x7 masks and is the only bit
        // that applies the title font.
        mDirtyFlags = 0x4L;
    }
    // The includes are invalidated too, so their first pass runs with this one.
    includeOrderConfirm.invalidateAll();
    includePurchaseChannelClosed.invalidateAll();
    includeNetworkError.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in any include counts, since executeBindings runs all three.
    if (includeOrderConfirm.hasPendingBindings()) {
        return true;
    }
    if (includePurchaseChannelClosed.hasPendingBindings()) {
        return true;
    }
    if (includeNetworkError.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((BaseDialogViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable BaseDialogViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // 0x2 makes the next pass reread and re-register background under mask 0x7; the title font,
      // under 0x4 only, is not reapplied.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    // requestRebind schedules a pass, and several setter calls before it runs merge their bits
    // into that one pass.
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Each include gets the same owner, so any LiveData in their layouts follows the dialog's
    // lifecycle.
    includeOrderConfirm.setLifecycleOwner(lifecycleOwner);
    includePurchaseChannelClosed.setLifecycleOwner(lifecycleOwner);
    includeNetworkError.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelBackground((ObservableField<Drawable>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelBackground(ObservableField<Drawable> ViewModelBackground, int fieldId) {
    // ObservableField.set notifies with BR._all, so every set of background marks bit 0x1.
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The view model is read once into a local, so a setViewModel during the pass takes effect
    // only in the next pass.
    BaseDialogViewModel viewModel = mViewModel;
    ObservableField<Drawable> viewModelBackground = null;
    Drawable viewModelBackgroundGet = null;

    // For example, after background.set mDirtyFlags is 0x1. 0x1 & 0x7 is nonzero, so the field is
    // read and applied, while 0x1 & 0x4 is 0, so the font is skipped.
    if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
            // read viewModel.background
            viewModelBackground = viewModel.background;
        }
        // Registering even a null value drops the observer on a previous view model's background,
        // so the old field can no longer trigger rebinds.
        updateRegistration(0, viewModelBackground);

        if (viewModelBackground != null) {
            // read viewModel.background.get()
            viewModelBackgroundGet = viewModelBackground.get();
        }
    }
    // The title font takes no view-model value, so it is set only on the full-rebind bit.
    if ((dirtyFlags & 0x4L) != 0) {

        BindingAdapters.setCustomMainFont(this.titleText, com.dalvatra.boom.enums.BoomFontType.TITLE);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // A null view model or an unset background passes null, which clears the root's
        // background.
        android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, viewModelBackgroundGet);
    }
    // The includes are run on every pass, after this layout's own views are set.
    executeBindingsOn(includeOrderConfirm);
    executeBindingsOn(includePurchaseChannelClosed);
    executeBindingsOn(includeNetworkError);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.background
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
  flag mapping end*/
}
