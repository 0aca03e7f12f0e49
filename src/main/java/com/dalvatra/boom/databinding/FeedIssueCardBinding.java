/*
 * Declares the typed views of the feed_issue_card layout and two bindable variables, a feed type
 * and a feedback detail. The views are content, time and status text, an image, a card layout and
 * a picture list. FeedDetailViewBindingImpl includes this card and passes both variables down
 * through the abstract setters during its binding passes, and the getters return whatever was last
 * stored. The static inflate and bind factories resolve to ViewDataBinding with the
 * feed_issue_card layout id, using the default component when none is given.
 */
package com.dalvatra.boom.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvatra.boom.R;
import com.dalvatra.boom.enums.FeedType;
import com.dalvatra.boom.model.FeedbackDetailRes;

public abstract class FeedIssueCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView issueImage;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final RecyclerView picsList;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  /**
   * When the card sits in the detail layout, the parent sets this whenever its own feed type
   * changes or it is fully invalidated.
   */
  @Bindable
  protected FeedType.Companion mFeedType;

  /**
   * Receives the same FeedbackDetailRes the parent uses to choose between the reply card and its
   * container; it may be null.
   */
  @Bindable
  protected FeedbackDetailRes mFeedbackDetail;

  /**
   * When this card is included in feed_detail_view, the parent registers it with
   * setContainedBinding right after this constructor, so its rebinds are routed through that
   * parent.
   */
  protected FeedIssueCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentText, ImageView issueImage, ConstraintLayout cardLayout,
      RecyclerView picsList, TextView timeText, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.issueImage = issueImage;
    this.cardLayout = cardLayout;
    this.picsList = picsList;
    this.timeText = timeText;
    this.statusText = statusText;
  }

  /**
   * The parent passes its own feed type through unchanged, including null.
   */
  public abstract void setFeedType(@Nullable FeedType.Companion feedType);

  @Nullable
  public FeedType.Companion getFeedType() {
    return mFeedType;
  }

  public abstract void setFeedbackDetail(@Nullable FeedbackDetailRes feedbackDetail);

  @Nullable
  public FeedbackDetailRes getFeedbackDetail() {
    return mFeedbackDetail;
  }

  /**
   * A card inflated on its own has no parent binding feeding it, so the caller must set both
   * variables directly.
   */
  @NonNull
  public static FeedIssueCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FeedIssueCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedIssueCardBinding>inflateInternal(inflater, R.layout.feed_issue_card, root, attachToRoot, component);
  }
  @NonNull
  public static FeedIssueCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FeedIssueCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FeedIssueCardBinding>inflateInternal(inflater, R.layout.feed_issue_card, null, false, component);
  }
  /**
   * Expects a view that was already inflated from feed_issue_card.
   */
  public static FeedIssueCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FeedIssueCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (FeedIssueCardBinding)bind(component, view, R.layout.feed_issue_card);
  }
}
