/*
 * Connects the verification code views to a VerificationCodeInputModel through dirty bits in
 * mDirtyFlags. setViewModel sets 0x2, a change inside viewModel.background sets 0x1, and
 * invalidateAll sets 0x4, each under the object lock before a rebind is requested. executeBindings
 * consumes the bits, re-registers the background field, sets the root background for any bit, and
 * applies the title font only on a full invalidate.
 */
package com.dalvatra.boom.databinding;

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
import com.dalvatra.boom.viewmodel.VerificationCodeInputModel;

/**
 * Binds dialog_verification_code_input. Slot 0 is the root, slot 1 the title, slots 2 to 5 are
 * found by id. The one observed field, local id 0, is viewModel.background.
 */
public class DialogVerificationCodeInputBindingImpl extends DialogVerificationCodeInputBinding {

  /**
   * No included layouts, so only binding tags and the id map fill the slots.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The slot numbers here must match the indexes cast in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.tv_phone_number_format, 3);
    sViewsWithIds.put(R.id.piw_verification_code, 4);
    sViewsWithIds.put(R.id.tv_resend_verification_code, 5);
  }
  // views
  @NonNull
  private final android.support.constraint.ConstraintLayout mboundView0;

  public DialogVerificationCodeInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots hold the root, the title and the four views with ids, indexes 0 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DialogVerificationCodeInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The single local field is registration id 0, viewModel.background. The cast order follows
    // the parent's parameters: back button, code box, title, phone text, then resend text.
    super(bindingComponent, root, 1
      , (android.widget.ImageView) bindings[2]
      , (com.dalvatra.boom.widget.CustomPasswordInputBox) bindings[4]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[5]
      );
    this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
    // The root and title are found by binding tags rather than ids, and those tags are cleared
    // once the views are held.
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Requests the first pass, in which bit 0x4 sets both the font and the background.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment replaces any pending bits, because 0x4 already passes every mask in
        // executeBindings.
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
    if (BR.viewModel == variableId) {
      // A value under the viewModel id of another type throws ClassCastException here.
      setViewModel((VerificationCodeInputModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable VerificationCodeInputModel viewModel) {
    this.mViewModel = viewModel;
    // OR keeps earlier pending bits, so several changes before the next pass produce one rebind.
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Observers of this binding's own viewModel property are told before the rebind runs.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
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
    // ObservableField reports a set with BR._all; any other id is ignored and returns false.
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
      // Taking and zeroing the bits together under the lock keeps bits set during the pass for the
      // next one.
      mDirtyFlags = 0;
    }
    VerificationCodeInputModel viewModel = mViewModel;
    ObservableField<Drawable> viewModelBackground = null;
    Drawable viewModelBackgroundGet = null;

    // Example: a background change gives 0x1, and 0x1 & 0x7 is nonzero, so the drawable is read
    // again; 0x1 & 0x4 is zero, so the font step is skipped.
    if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
            // read viewModel.background
            viewModelBackground = viewModel.background;
        }
        // Always runs, so a null view model or field leaves registration 0 watching nothing.
        updateRegistration(0, viewModelBackground);

        if (viewModelBackground != null) {
            // read viewModel.background.get()
            viewModelBackgroundGet = viewModelBackground.get();
        }
    }
    // Only a full invalidate sets the title font, which depends on no variable.
    if ((dirtyFlags & 0x4L) != 0) {

        BindingAdapters.setCustomMainFont(this.titleText, com.dalvatra.boom.enums.BoomFontType.TITLE);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // The drawable is null when the view model or its field is null, and it is passed to the
        // adapter as is.
        android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, viewModelBackgroundGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.background
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
  flag mapping end*/
}
