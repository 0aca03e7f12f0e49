/*
 * A concrete binding that only locates views. mapBindings fills an array from the id-to-slot
 * table, and the private constructor hands slots 1 to 8 to the superclass fields. With no observed
 * fields, invalidateAll, hasPendingBindings and executeBindings only set, test and clear one dirty
 * bit.
 */
package com.dalvatra.boom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvatra.boom.R;

/**
 * Binds activity_web_external_link. Every view is found by id in slots 1 to 8; the layout has no
 * variables and no expressions, so executeBindings has nothing to write.
 */
public class ActivityWebExternalLinkBindingImpl extends ActivityWebExternalLinkBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back_icon, 1);
    sViewsWithIds.put(R.id.share_icon, 2);
    sViewsWithIds.put(R.id.ll_wait, 3);
    sViewsWithIds.put(R.id.pb_loading, 4);
    sViewsWithIds.put(R.id.tv_web_title, 5);
    sViewsWithIds.put(R.id.url_text, 6);
    sViewsWithIds.put(R.id.divider, 7);
    sViewsWithIds.put(R.id.web_view, 8);
  }

  public ActivityWebExternalLinkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots cover indices 0 to 8. An id added to sViewsWithIds with a higher slot needs this
    // count raised as well.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityWebExternalLinkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 here is the observed-field count, which is why onFieldChange has no cases and always
    // returns false.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.LinearLayout) bindings[3]
      , (android.widget.ProgressBar) bindings[4]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[6]
      , (android.view.View) bindings[7]
      , (android.webkit.WebView) bindings[8]
      );
    setRootTag(root);
    // invalidateAll replaces the all-ones starting value with 0x1 and requests a rebind.
    // hasPendingBindings then stays true until executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // No variables exist, so nothing is stored, and the result is true for any id.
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
    synchronized(this) {
      // Clearing the flags is the whole pass; afterwards hasPendingBindings returns false until
      // the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): all bindings
  flag mapping end*/
}
