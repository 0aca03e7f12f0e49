/*
 * Declares the typed view and variable surface for the feed_detail_view layout: two nested card
 * bindings, a container and a text view, plus bindable variables for a feed type, a click listener
 * and a feedback detail. Setters are abstract, so the concrete class decides how each assignment
 * marks state dirty and schedules a rebind, while the getters return the last value stored. Static
 * inflate and bind factories funnel into ViewDataBinding with the feed_detail_view layout id,
 * defaulting the component to DataBindingUtil.getDefaultComponent().
 */
package com.dalvatra.boom.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvatra.boom.R;
import com.dalvatra.boom.enums.FeedType;
import com.dalvatra.boom.model.FeedbackDetailRes;

public abstract class FeedDetailViewBinding extends ViewDataBinding {
  /**
   * Binding of the included feed_issue_card layout, registered as a contained binding in the
   * constructor.
   */
  @NonNull
  public final FeedIssueCardBinding issueCard;

  @NonNull
  public final FeedReplyCardBinding replyCard;

  /**
   * FeedDetailViewBindingImpl's setters store values in these fields before requesting a rebind,
   * and executeBindings reads them from here.
   */
  @Bindable
  protected FeedType.Companion mFeedType;

  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected FeedbackDetailRes mFeedbackDetail;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView noReplayText;

  protected FeedDetailViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FeedIssueCardBinding issueCard, FeedReplyCardBinding replyCard,
      ConstraintLayout container, TextView noReplayText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.issueCard = issueCard;
    // setContainedBinding ties each card to this binding as its parent, so a rebind the card
    // requests is routed through this binding rather than scheduled on its own.
    setContainedBinding(this.issueCard);
    this.replyCard = replyCard;
    setContainedBinding(this.replyCard);
    this.container = container;
    this.noReplayText = noReplayText;
  }

  /**
   * The implementation marks flag 0x4 and forwards the value to the issue card on the next binding
   * pass; null is accepted.
   */
  public abstract void setFeedType(@Nullable FeedType.Companion feedType);

  @Nullable
  public FeedType.Companion getFeedType() {
    return mFeedType;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * The implementation uses this value to choose between showing the reply card and showing the
   * container.
   */
  public abstract void setFeedbackDetail(@Nullable FeedbackDetailRes feedbackDetail);

  @Nullable
  public FeedbackDetailRes getFeedbackDetail() {
    return mFeedbackDetail;
  }

  /**
   * Inflates under root; with attachToRoot true the layout is added to root at once.
   */
  @NonNull
  public static FeedDetailViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FeedDetailViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedDetailViewBinding>inflateInternal(inflater, R.layout.feed_detail_view, root, attachToRoot, component);
  }
  @NonNull
  public static FeedDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FeedDetailViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FeedDetailViewBinding>inflateInternal(inflater, R.layout.feed_detail_view, null, false, component);
  }
  public static FeedDetailViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FeedDetailViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FeedDetailViewBinding)bind(component, view, R.layout.feed_detail_view);
  }
}
