/*
 * Pushes a feedback detail and a feed type into the issue card's views. setFeedType and
 * setFeedbackDetail store their value, set their dirty bit and request a rebind. The binding
 * framework later calls executeBindings, which takes and clears the bits under the lock. It then
 * derives the issue text, a friendly time, the picture list visibility and the status title,
 * colour and background, and writes them all in one pass. Values that depend on a missing variable
 * fall back to null, GONE or 0. The corner style depends on no variable and is applied only after
 * invalidateAll.
 */
package com.dalvatra.boom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvatra.boom.BR;
import com.dalvatra.boom.R;
import com.dalvatra.boom.enums.FeedType;
import com.dalvatra.boom.model.FeedbackDetailRes;
import com.dalvatra.boom.viewmodel.FeedbackViewModel;

/**
 * Binds feed_issue_card. Slot 0 is the card root, slots 1 to 3 the content, time and type texts,
 * slots 4 and 5 the issue icon and the picture list, found by id. The type text is styled like
 * feed_back_type_widget.
 */
public class FeedIssueCardBindingImpl extends FeedIssueCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.issue_image, 4);
    sViewsWithIds.put(R.id.pics_list, 5);
  }

  public FeedIssueCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills 6 slots: the tagged views land in 0 to 3, and the ids listed in
    // sViewsWithIds put the icon in 4 and the list in 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FeedIssueCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[1]
      , (android.widget.ImageView) bindings[4]
      , (android.support.constraint.ConstraintLayout) bindings[0]
      , (android.support.v7.widget.RecyclerView) bindings[5]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[3]
      );
    // Only views mapped through a binding tag have that tag cleared; the icon and list were found
    // by id and carry none.
    this.cardLayout.setTag(null);
    this.contentText.setTag(null);
    this.timeText.setTag(null);
    this.statusText.setTag(null);
    setRootTag(root);
    // Runs last, once every field is assigned, so the first pass sees all views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 is also inside the 0x7 masks in executeBindings, so a full invalidate redraws
        // the texts as well as the corners.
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
    if (BR.feedType == variableId) {
      setFeedType((FeedType.Companion) variable);
    }
    else if (BR.feedbackDetail == variableId) {
      setFeedbackDetail((FeedbackDetailRes) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFeedType(@Nullable FeedType.Companion feedType) {
    // The field is written before the bit is set, so whichever pass sees the bit also reads the
    // new value.
    this.mFeedType = feedType;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.feedType);
    super.requestRebind();
  }
  @Override
  public void setFeedbackDetail(@Nullable FeedbackDetailRes feedbackDetail) {
    this.mFeedbackDetail = feedbackDetail;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.feedbackDetail);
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
    FeedType.Companion feedType = mFeedType;
    FeedbackDetailRes feedbackDetail = mFeedbackDetail;
    String feedbackDetailIssue = null;
    String feedbackDetailIssueTime = null;
    // These defaults are what gets written when the detail is null: empty texts and a hidden
    // picture list.
    int picsListVisibility = View.GONE;
    FeedType feedTypeParseToType = null;
    String feedTypeTitle = null;
    // With no feed type, the status text gets colour 0 and background resource 0, and resource 0
    // removes the background.
    int feedTypeBackRes = 0;
    int feedTypeFontColor = 0;

    // The type text needs both variables, the other texts only the detail.
    if ((dirtyFlags & 0x7L) != 0) {

        if (feedbackDetail != null) {
            // read feedbackDetail.issue, feedbackDetail.issueTime, feedbackDetail.hasPics()
            feedbackDetailIssue = feedbackDetail.getIssue();
            feedbackDetailIssueTime = FeedbackViewModel.Companion.friendlyTime(feedbackDetail.getIssueTime());
            // The picture list is shown only when hasPics() is true, and otherwise it is GONE
            // rather than INVISIBLE.
            picsListVisibility = feedbackDetail.hasPics() ? View.VISIBLE : View.GONE;
            if (feedType != null) {
                // read feedType.parseToType(feedbackDetail.issueType)
                feedTypeParseToType = feedType.parseToType(feedbackDetail.getIssueType());
                // The title, background and colour all come from the one parsed type, so they
                // always match each other.
                feedTypeTitle = feedTypeParseToType.getTitle();
                feedTypeBackRes = feedType.getWidgetBackRes(feedTypeParseToType);
                feedTypeFontColor = feedType.getWidgetFontColor(feedTypeParseToType);
            }
        }
    }
    // The mask matches the one above, so the views are written whenever values were derived,
    // including the null and 0 fallbacks.
    if ((dirtyFlags & 0x7L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, feedbackDetailIssue);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, feedbackDetailIssueTime);
        this.picsList.setVisibility(picsListVisibility);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, feedTypeTitle);
        this.statusText.setTextColor(feedTypeFontColor);
        this.statusText.setBackgroundResource(feedTypeBackRes);
    }
    if ((dirtyFlags & 0x4L) != 0) {

        // The arguments are constants, so this needs to run only after construction or
        // invalidateAll.
        BindingAdapters.setCustomCorners(this.cardLayout, true, false, false);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): feedType
      flag 1 (0x2L): feedbackDetail
      flag 2 (0x4L): null
  flag mapping end*/
}
