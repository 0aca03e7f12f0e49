/*
 * Concrete binding for feed_detail_view that locates the views, wires in three included layouts (a
 * title bar, a reply card and an issue card) and pushes the bound variables into them. Each setter
 * stores its value, ORs a bit into mDirtyFlags under the object lock and requests a rebind.
 * executeBindings then takes and clears those bits and updates only the views whose masks match. A
 * feedback detail with a reply shows the reply card and hides the container, and one without a
 * reply, or a null one, does the reverse.
 */
package com.dalvatra.boom.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.dalvatra.boom.BR;
import com.dalvatra.boom.R;
import com.dalvatra.boom.enums.FeedType;
import com.dalvatra.boom.model.FeedbackDetailRes;

public class FeedDetailViewBindingImpl extends FeedDetailViewBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Seven slots: 0 header layout, 1 body layout, 2 container, 3 title include, 4 reply card, 5
    // issue card, 6 no-reply text. setIncludes(0, …) places the title include inside slot 0, and
    // setIncludes(1, …) places both cards inside slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, 
        new String[] {"boom_title_layout"},
        new int[] {3},
        new int[] {com.dalvatra.boom.R.layout.boom_title_layout});
    sIncludes.setIncludes(1, 
        new String[] {"feed_reply_card", "feed_issue_card"},
        new int[] {4, 5},
        new int[] {com.dalvatra.boom.R.layout.feed_reply_card,
            com.dalvatra.boom.R.layout.feed_issue_card});
    sViewsWithIds = new SparseIntArray();
    // Maps the no_replay_txt view id to slot 6, so mapBindings stores that view there.
    sViewsWithIds.put(com.dalvatra.boom.R.id.no_replay_txt, 6);
  }
  // views
  @NonNull
  private final ConstraintLayout headerLayout;
  @NonNull
  private final ConstraintLayout bodyLayout;
  @Nullable
  private final com.dalvatra.boom.databinding.BoomTitleLayoutBinding titleLayout;

  public FeedDetailViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root hierarchy and fills a seven-element array from the include and id
    // tables above; the private constructor then casts each slot to its view or binding type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FeedDetailViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 2 matches the observed fields handled in onFieldChange: 0 for the
    // issue card and 1 for the reply card.
    super(bindingComponent, root, 2
      , (com.dalvatra.boom.databinding.FeedIssueCardBinding) bindings[5]
      , (com.dalvatra.boom.databinding.FeedReplyCardBinding) bindings[4]
      , (ConstraintLayout) bindings[2]
      , (TextView) bindings[6]
      );
    this.titleLayout = (com.dalvatra.boom.databinding.BoomTitleLayoutBinding) bindings[3];
    setContainedBinding(this.titleLayout);
    this.headerLayout = (ConstraintLayout) bindings[0];
    this.headerLayout.setTag(null);
    this.bodyLayout = (ConstraintLayout) bindings[1];
    this.bodyLayout.setTag(null);
    this.container.setTag(null);
    setRootTag(root);
    // Runs last, after all views and nested bindings are assigned, because the first pass touches
    // every one of them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing, leaving only 0x20. Every mask in executeBindings (0x30, 0x24,
        // 0x28, 0x20) contains that bit, so a full pass rewrites every bound value; for example,
        // 0x20 & 0x24 = 0x20, which is non-zero.
        mDirtyFlags = 0x20L;
    }
    // Nested bindings keep their own dirty state, so each one is invalidated separately.
    titleLayout.invalidateAll();
    replyCard.invalidateAll();
    issueCard.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Own flags are read under the same lock the setters use; after that, any nested binding with
    // work also counts as pending.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (titleLayout.hasPendingBindings()) {
        return true;
    }
    if (replyCard.hasPendingBindings()) {
        return true;
    }
    if (issueCard.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any id other than the three variables, leaving the value unused.
    boolean variableSet = true;
    if (BR.feedType == variableId) {
      setFeedType((FeedType.Companion) variable);
    }
    else if (BR.clickListener == variableId) {
      setClickListener((View.OnClickListener) variable);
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
    this.mFeedType = feedType;
    synchronized(this) {
      // 0x4 matches only the 0x24 mask, so a new feed type is forwarded to the issue card and
      // nothing else is rewritten.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.feedType);
    super.requestRebind();
  }
  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.clickListener);
    super.requestRebind();
  }
  @Override
  public void setFeedbackDetail(@Nullable FeedbackDetailRes feedbackDetail) {
    this.mFeedbackDetail = feedbackDetail;
    synchronized(this) {
      // 0x10 matches the 0x30 masks, so the visibilities, the reply data and the issue card's
      // detail are recomputed, while the title bar and feed type are left alone.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.feedbackDetail);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The nested bindings do not share this owner unless it is passed to each of them here.
    super.setLifecycleOwner(lifecycleOwner);
    titleLayout.setLifecycleOwner(lifecycleOwner);
    replyCard.setLifecycleOwner(lifecycleOwner);
    issueCard.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids follow the order fixed by the constructor's field count: 0 is the issue card and 1 is
    // the reply card; any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeIssueCard((com.dalvatra.boom.databinding.FeedIssueCardBinding) object, fieldId);
      case 1 :
        return onChangeReplyCard((com.dalvatra.boom.databinding.FeedReplyCardBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIssueCard(com.dalvatra.boom.databinding.FeedIssueCardBinding IssueCard, int fieldId) {
    // Only a whole-object change (BR._all) marks the card dirty. Other field ids are reported as
    // not handled.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeReplyCard(com.dalvatra.boom.databinding.FeedReplyCardBinding ReplyCard, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags in one locked step means a setter called while binding runs
      // leaves its bit for the next pass instead of losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FeedType.Companion feedType = mFeedType;
    View.OnClickListener clickListener = mClickListener;
    FeedbackDetailRes feedbackDetail = mFeedbackDetail;
    // Defaults for a null feedbackDetail: no reply and null reply data; both visibility values are
    // recomputed inside the 0x30 branch before any use.
    boolean feedbackDetailHasReply = false;
    com.dalvatra.boom.model.FeedbackReplyRes feedbackDetailReplyRes = null;
    int containerVisibility = 0;
    int replyCardVisibility = 0;

    // Entered when the feedback detail changed (0x10) or on full invalidation (0x20).
    if ((dirtyFlags & 0x30L) != 0) {



                if (feedbackDetail != null) {
                    // read feedbackDetail.hasReply()
                    feedbackDetailHasReply = feedbackDetail.hasReply();
                    // read feedbackDetail.replyRes
                    feedbackDetailReplyRes = feedbackDetail.getReplyRes();
                }

        if((dirtyFlags & 0x30L) != 0) {
            if(feedbackDetailHasReply) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            }
        }


                // read feedbackDetail.hasReply() ? View.GONE : View.VISIBLE
                containerVisibility = ((feedbackDetailHasReply) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read feedbackDetail.hasReply() ? View.VISIBLE : View.GONE
                replyCardVisibility = ((feedbackDetailHasReply) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // The feed type is pushed when it changed (0x4) or on full invalidation.
    if ((dirtyFlags & 0x24L) != 0) {

        this.issueCard.setFeedType(feedType);
    }
    if ((dirtyFlags & 0x30L) != 0) {

        this.issueCard.setFeedbackDetail(feedbackDetail);
        // Example: when hasReply() is true, the reply card root becomes VISIBLE and the container
        // GONE. A null detail gives the reply card GONE with a null reply and the container
        // VISIBLE.
        this.replyCard.getRoot().setVisibility(replyCardVisibility);
        this.replyCard.setFeedbackReply(feedbackDetailReplyRes);
        this.container.setVisibility(containerVisibility);
    }
    // The click listener reaches only the title bar, on 0x8 or a full pass.
    if ((dirtyFlags & 0x28L) != 0) {

        this.titleLayout.setClickListener(clickListener);
    }
    // The subtitle from the feed_detail string and the container's corners depend on no variable,
    // so they are set only on full invalidation.
    if ((dirtyFlags & 0x20L) != 0) {

        this.titleLayout.setSubtitle(getRoot().getResources().getString(R.string.feed_detail));
        BindingAdapters.setCustomCorners(this.container, true, false, false);
    }
    // Each nested binding runs its pending work after its inputs were set above, so the values
    // just pushed take effect in this same pass.
    executeBindingsOn(titleLayout);
    executeBindingsOn(replyCard);
    executeBindingsOn(issueCard);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): issueCard
      flag 1 (0x2L): replyCard
      flag 2 (0x4L): feedType
      flag 3 (0x8L): clickListener
      flag 4 (0x10L): feedbackDetail
      flag 5 (0x20L): null
      flag 6 (0x40L): feedbackDetail.hasReply() ? View.GONE : View.VISIBLE
      flag 7 (0x80L): feedbackDetail.hasReply() ? View.GONE : View.VISIBLE
      flag 8 (0x100L): feedbackDetail.hasReply() ? View.VISIBLE : View.GONE
      flag 9 (0x200L): feedbackDetail.hasReply() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
