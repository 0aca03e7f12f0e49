/*
 * Binds one feedback history row to a FeedbackHistoryRes and a FeedType.Companion and drives the
 * included type widget. Setters set dirty bits under the object lock: 0x2 for feedType and 0x4 for
 * history, while 0x8 is a full invalidate and 0x1 a change reported by the type widget.
 * executeBindings consumes the bits and fills the texts and the widget's type id from history. It
 * gives the widget feedType as its helper, then always runs the widget's own pending bindings so
 * both are current together.
 */
package com.dalvatra.boom.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.dalvatra.boom.BR;
import com.dalvatra.boom.R;
import com.dalvatra.boom.enums.FeedType;
import com.dalvatra.boom.model.FeedbackHistoryRes;

/**
 * Slot 0 is the row root, slots 1 to 3 the title, time and status texts, slot 4 the included type
 * widget. Local field 0 watches the type widget.
 */
public class FeedBackHistoryItemBindingImpl extends FeedBackHistoryItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  static {
    // Five slots; the include sits inside the view at index 0, the root, and its binding goes to
    // slot 4, inflated from feed_back_type_widget.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0,
        new String[] {"feed_back_type_widget"},
        new int[] {4},
        new int[] {R.layout.feed_back_type_widget});
  }
  // views
  @NonNull
  private final android.support.constraint.ConstraintLayout mboundView0;

  public FeedBackHistoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // With no id map, every slot comes from binding tags or the include table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FeedBackHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field 0 is the type widget, matching the case in onFieldChange. The slot casts must
    // follow the parent's parameter order: title, time, status, widget.
    super(bindingComponent, root, 1
      , (TextView) bindings[1]
      , (TextView) bindings[2]
      , (TextView) bindings[3]
      , (FeedbackTypeWidgetBinding) bindings[4]
      );
    this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    this.timeText.setTag(null);
    this.statusText.setTag(null);
    setRootTag(root);
    // Requests the first pass; 0x8 passes both masks, 0xc and 0xa, so every text and widget setter
    // runs once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    // The included binding is invalidated too, so its own first pass is also pending.
    typeWidget.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A row counts as pending while its included widget has work left, even if this binding's own
    // bits are clear.
    if (typeWidget.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Each id is matched to its own setter, and a value of the wrong type throws
    // ClassCastException in the cast.
    if (BR.feedType == variableId) {
      setFeedType((FeedType.Companion) variable);
    }
    else if (BR.history == variableId) {
      setHistory((FeedbackHistoryRes) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFeedType(@Nullable FeedType.Companion feedType) {
    this.mFeedType = feedType;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.feedType);
    super.requestRebind();
  }
  @Override
  public void setHistory(@Nullable FeedbackHistoryRes history) {
    this.mHistory = history;
    synchronized(this) {
      // OR keeps earlier bits, so setting history and feedType before the next pass rebinds both
      // in one pass.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.history);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the included binding the same lifecycle owner, so it observes on the same lifecycle as
    // the row.
    typeWidget.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTypeWidget((FeedbackTypeWidgetBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTypeWidget(FeedbackTypeWidgetBinding TypeWidget, int fieldId) {
    // Only a BR._all notification from the widget sets 0x1; any other field id is ignored. No step
    // in executeBindings tests 0x1 alone, but the bit makes hasPendingBindings true until the next
    // pass clears it.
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
    FeedType.Companion feedType = mFeedType;
    FeedbackHistoryRes history = mHistory;
    String historyIssueTitle = null;
    String historyCreatedOn = null;
    String historyReplyStatus = null;
    Integer historyIssueType = null;

    // 0xc is history (0x4) plus full invalidate (0x8). Example: after setHistory, 0x4 & 0xc is
    // nonzero, so all four history values are read again.
    if ((dirtyFlags & 0xcL) != 0) {

        // When history is null, all four values stay null, so the texts are set to null and the
        // widget receives a null type id.
        if (history != null) {
            // read history.issueTitle, history.createdOn, history.issueType
            historyIssueTitle = history.getIssueTitle();
            // createdOn is treated as milliseconds and formatted with the library's default
            // date-time pattern.
            historyCreatedOn = TimeUtils.millis2String(history.getCreatedOn());
            // Kept as a nullable Integer so a null history can pass null to setTypeId.
            historyIssueType = history.getIssueType();
            // read history.replyStatus == 1 ? @string/feed_replied : @string/feed_not_replied
            historyReplyStatus = statusText.getResources().getString(history.getReplyStatus() == 1 ? R.string.feed_replied : R.string.feed_not_replied);
        }
    }
    // 0xa is feedType (0x2) plus full invalidate (0x8), so a new history alone does not pass the
    // helper again.
    if ((dirtyFlags & 0xaL) != 0) {

        this.typeWidget.setTypeHelper(feedType);
    }
    // Views are written only after all values are read, and reply status 1 picks feed_replied
    // while any other value, such as 0, picks feed_not_replied.
    if ((dirtyFlags & 0xcL) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, historyIssueTitle);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, historyCreatedOn);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, historyReplyStatus);
        this.typeWidget.setTypeId(historyIssueType);
    }
    // Runs on every pass, even when no bit here was set, so the values just given to the widget
    // reach its views in this same pass.
    executeBindingsOn(typeWidget);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): typeWidget
      flag 1 (0x2L): feedType
      flag 2 (0x4L): history
      flag 3 (0x8L): null
  flag mapping end*/
}
