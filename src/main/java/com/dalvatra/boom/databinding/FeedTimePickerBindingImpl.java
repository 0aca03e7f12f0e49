/*
 * Wires the time picker views. The one click listener goes to both cancel and confirm, and the
 * fixed look is applied once: root corners, title and button fonts, and the cancel text colour.
 * setClickListener sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings takes and clears the bits under the lock. It attaches the listener again when
 * either bit is set, and it restyles only on bit 0x2.
 */
package com.dalvatra.boom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.dalvatra.boom.BR;
import com.dalvatra.boom.R;

/**
 * Slot 0 is the root, slots 1 to 3 the title, cancel and confirm texts, slots 4 and 5 the wheels,
 * found by id.
 */
public class FeedTimePickerBindingImpl extends FeedTimePickerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The wheels are found by id and carry no binding tag, so the constructor never clears their
    // tags.
    sViewsWithIds.put(R.id.date_picker, 4);
    sViewsWithIds.put(R.id.time_picker, 5);
  }
  // views
  @NonNull
  private final android.support.constraint.ConstraintLayout mboundView0;

  public FeedTimePickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root in 0, the three texts in 1 to 3, and the two wheels in 4 and 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FeedTimePickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (TextView) bindings[1]
      , (TextView) bindings[2]
      , (TextView) bindings[3]
      , (RecyclerView) bindings[4]
      , (RecyclerView) bindings[5]
      );
    this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    this.cancel.setTag(null);
    this.confirm.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replacing the flags, rather than or-ing into them, skips nothing, because 0x2 passes
        // both masks in executeBindings.
        mDirtyFlags = 0x2L;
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
    if (BR.clickListener == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized(this) {
      // The field is written before the bit is set, so a listener set during a pass leaves the bit
      // on and triggers one more pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.clickListener);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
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
    View.OnClickListener clickListener = mClickListener;
    if ((dirtyFlags & 0x3L) != 0) {

        // Each button gets the same listener instance, so the listener must branch on the view it
        // is given.
        this.cancel.setOnClickListener(clickListener);
        this.confirm.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x2L) != 0) {

        BindingAdapters.setCustomCorners(this.mboundView0, true, false, false);
        BindingAdapters.setCustomMainFont(this.titleText, com.dalvatra.boom.enums.BoomFontType.TITLE);
        BindingAdapters.setCustomMainFont(this.cancel, com.dalvatra.boom.enums.BoomFontType.BUTTON);
        // Only cancel is given setCustomTextColor, with false; confirm keeps the colour its layout
        // defines.
        BindingAdapters.setCustomTextColor(this.cancel, false);
        BindingAdapters.setCustomMainFont(this.confirm, com.dalvatra.boom.enums.BoomFontType.BUTTON);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): clickListener
      flag 1 (0x2L): null
  flag mapping end*/
}
