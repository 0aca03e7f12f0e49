/*
 * Renders one feed type onto a single TextView by deriving its title, text colour and background
 * resource from typeId and the FeedType.Companion helper. Both setters and invalidateAll only
 * record bits in mDirtyFlags under the object's lock and request a rebind. executeBindings takes
 * and clears those bits, then recomputes all three properties, because every bit falls inside its
 * 0x7 mask.
 */
package com.dalvatra.boom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.dalvatra.boom.BR;
import com.dalvatra.boom.enums.FeedType;

@SuppressWarnings("unchecked")
public class FeedbackTypeWidgetBindingImpl extends FeedbackTypeWidgetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts with every bit set, so the binding counts as pending; the constructor's invalidateAll
   * then narrows it to bit 0x4.
   */
  private long mDirtyFlags = -1L;

  public FeedbackTypeWidgetBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private FeedbackTypeWidgetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[0]
        );
    titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: bit 0x4 alone is enough, because the 0x7 checks in
        // executeBindings treat it like a change to both variables.
        mDirtyFlags = 4;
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
    if (BR.typeId == variableId) {
      setTypeId((Integer) variable);
    }
    else if (BR.helper == variableId) {
      setTypeHelper((FeedType.Companion) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTypeId(@Nullable Integer TypeId) {
    this.mTypeId = TypeId;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.typeId);
    super.requestRebind();
  }
  @Override
  public void setTypeHelper(@Nullable FeedType.Companion TypeHelper) {
    this.mTypeHelper = TypeHelper;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.helper);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing in one locked step means that a setter racing this method sets fresh
      // bits for another pass instead of having them lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Integer typeId = mTypeId;
    FeedType.Companion typeHelper = mTypeHelper;
    FeedType typeHelper_parseToType = null;
    String typeHelper_parseToTypeGetTitle = null;
    int typeHelper_getWidgetBackRes = 0;
    int typeHelper_getWidgetFontColor = 0;

    if ((dirtyFlags & 0x7L) != 0) {

        // read typeId.intValue()
        int typeId_intValue = ViewDataBinding.safeUnbox(typeId);

        if (typeHelper != null) {
            // read typeHelper.parseToType(typeId.intValue())
            typeHelper_parseToType = typeHelper.parseToType(typeId_intValue);
        }

        if(typeHelper_parseToType != null) {
            // read typeHelper.parseToType(typeId.intValue()).getTitle()
            typeHelper_parseToTypeGetTitle = typeHelper_parseToType.getTitle();
        }

        // Colour and background are requested even when parseToType returned null, so the helper
        // decides how a missing type looks.
        if(typeHelper != null) {
            // read typeHelper.getWidgetBackRes(type), typeHelper.getWidgetFontColor(type)
            typeHelper_getWidgetBackRes = typeHelper.getWidgetBackRes(typeHelper_parseToType);
            typeHelper_getWidgetFontColor = typeHelper.getWidgetFontColor(typeHelper_parseToType);
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // Without a helper these stay 0: text colour 0 is fully transparent, background resource 0
        // clears the background, and the title is null.
        this.titleView.setTextColor(typeHelper_getWidgetFontColor);
        this.titleView.setBackgroundResource(typeHelper_getWidgetBackRes);
        this.titleView.setText(typeHelper_parseToTypeGetTitle);
    }
  }
  // dirty flag
  /* flag mapping
    flag 0 (0x1L): typeId
    flag 1 (0x2L): typeHelper
    flag 2 (0x4L): invalidateAll
  flag mapping end*/
}
