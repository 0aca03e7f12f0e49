/*
 * Fills the reply card from a FeedbackReplyRes. setFeedbackReply stores the reply, sets bit 0x1
 * and requests a rebind. executeBindings then copies the name and reply text and formats the reply
 * time with TimeUtils.millis2String. When the reply is null, it clears all three texts instead.
 * Bit 0x2, set by invalidateAll, forces that same pass and also applies the card corners, which
 * never change.
 */
package com.dalvatra.boom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.dalvatra.boom.BR;
import com.dalvatra.boom.model.FeedbackReplyRes;

/**
 * Slot 0 is the card root, slots 1 to 3 the name, time and reply texts. The one variable is the
 * reply; no observable is registered.
 */
public class FeedReplyCardBindingImpl extends FeedReplyCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final android.support.constraint.ConstraintLayout mboundView0;

  public FeedReplyCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root in 0, then the name, time and reply texts in 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FeedReplyCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (TextView) bindings[1]
      , (TextView) bindings[2]
      , (TextView) bindings[3]
      );
    this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.nameText.setTag(null);
    this.timeText.setTag(null);
    this.replyText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 on its own still passes the 0x3 mask, so a full invalidate rewrites the texts from
        // the current reply.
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
    if (BR.feedbackReply == variableId) {
      setFeedbackReply((FeedbackReplyRes) variable);
    }
    else {
      // It returns false for any other id, so a caller can tell that this layout has no such
      // variable.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFeedbackReply(@Nullable FeedbackReplyRes feedbackReply) {
    // The field is written before the bit is set, so the pass that sees the bit reads the new
    // reply.
    this.mFeedbackReply = feedbackReply;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.feedbackReply);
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
    FeedbackReplyRes feedbackReply = mFeedbackReply;
    String feedbackReplyName = null;
    String feedbackReplyReply = null;
    String feedbackReplyReplyTime = null;

    if ((dirtyFlags & 0x3L) != 0) {

        if (feedbackReply != null) {
            // read feedbackReply.name, feedbackReply.reply, feedbackReply.replyTime
            feedbackReplyName = feedbackReply.getName();
            feedbackReplyReply = feedbackReply.getReply();
            // The reply time, in milliseconds, is turned into a string with TimeUtils' default
            // pattern.
            feedbackReplyReplyTime = TimeUtils.millis2String(feedbackReply.getReplyTime());
        }
    }
    // The views are written even when the reply is null, so clearing the reply blanks a card that
    // showed an earlier one.
    if ((dirtyFlags & 0x3L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, feedbackReplyName);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, feedbackReplyReplyTime);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.replyText, feedbackReplyReply);
    }
    if ((dirtyFlags & 0x2L) != 0) {

        // This runs only after invalidateAll, since every argument is a constant.
        BindingAdapters.setCustomCorners(this.mboundView0, true, false, false);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): feedbackReply
      flag 1 (0x2L): null
  flag mapping end*/
}
