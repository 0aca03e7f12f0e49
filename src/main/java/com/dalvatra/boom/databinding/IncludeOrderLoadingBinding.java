/*
 * Maps the order-confirm state views and styles its back-to-game button. There are no variables
 * and no observables, so the only work happens in the pass after construction or after a later
 * invalidateAll. That pass, marked by bit 0x1, applies the button font, text colour and corners.
 * The root, button and arrow are exposed as final fields for callers to reach directly.
 */
package com.dalvatra.boom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dalvatra.boom.R;

/**
 * Binding for include_order_confirm, the "confirming the order" state of the cashier. It has no
 * variables; the button is only styled once. Slot 0 is the root, slot 1 the back-to-game button,
 * slot 2 the rotating arrow, found by id.
 */
public class IncludeOrderLoadingBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only the arrow is found by id; the root and button in slots 0 and 1 come from binding tags.
    sViewsWithIds.put(R.id.rotation_arrow, 2);
  }

  @NonNull
  public final ConstraintLayout clConfirmOrder;

  @NonNull
  public final Button btnBackGame;

  @NonNull
  public final ImageView rotationArrow;

  public IncludeOrderLoadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root, the back-to-game button and the arrow.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private IncludeOrderLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.clConfirmOrder = (ConstraintLayout) bindings[0];
    this.clConfirmOrder.setTag(null);
    this.btnBackGame = (Button) bindings[1];
    this.btnBackGame.setTag(null);
    // The arrow was found by id, so its tag is left as it is.
    this.rotationArrow = (ImageView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only bit there is, so a full invalidate is the only thing that restyles
        // the button.
        mDirtyFlags = 0x1L;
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
    return variableSet;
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
    // Every argument is a constant, so the styling depends only on a full invalidate.
    if ((dirtyFlags & 0x1L) != 0) {

        BindingAdapters.setCustomMainFont(this.btnBackGame, com.dalvatra.boom.enums.BoomFontType.BUTTON);
        BindingAdapters.setCustomTextColor(this.btnBackGame, true);
        BindingAdapters.setCustomCorners(this.btnBackGame, true, false, true);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): all bindings
  flag mapping end*/
}
