/*
 * Declares the reply card binding. It holds the name, time and reply text views as final fields,
 * set once by the constructor, and the bound reply, which the concrete subclass stores in
 * setFeedbackReply. Every static inflate and bind overload resolves to R.layout.feed_reply_card.
 * The overloads that take no component pass DataBindingUtil.getDefaultComponent().
 */
package com.dalvatra.boom.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvatra.boom.R;
import com.dalvatra.boom.model.FeedbackReplyRes;

/**
 * Binding for feed_reply_card: who replied, when, and the reply. FeedDetailViewBinding includes it
 * and hands it the reply of the feedback detail.
 */
public abstract class FeedReplyCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView replyText;

  /**
   * It stays null until setFeedbackReply runs, and getFeedbackReply returns it as stored.
   */
  @Bindable
  protected FeedbackReplyRes mFeedbackReply;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the reply card passes
   * 0.
   */
  protected FeedReplyCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, TextView timeText, TextView replyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.timeText = timeText;
    this.replyText = replyText;
  }

  /**
   * Null clears the three texts.
   */
  public abstract void setFeedbackReply(@Nullable FeedbackReplyRes feedbackReply);

  @Nullable
  public FeedbackReplyRes getFeedbackReply() {
    return mFeedbackReply;
  }

  @NonNull
  public static FeedReplyCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated card is added to root. With root null, no layout params
    // are taken from a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FeedReplyCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedReplyCardBinding>inflateInternal(inflater, R.layout.feed_reply_card, root, attachToRoot, component);
  }
  @NonNull
  public static FeedReplyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FeedReplyCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The card is inflated without a parent and is not attached, so the caller must add it to a
    // view group.
    return ViewDataBinding.<FeedReplyCardBinding>inflateInternal(inflater, R.layout.feed_reply_card, null, false, component);
  }
  public static FeedReplyCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FeedReplyCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from feed_reply_card, instead of inflating a new one.
    return (FeedReplyCardBinding)bind(component, view, R.layout.feed_reply_card);
  }
}
