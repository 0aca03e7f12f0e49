/*
 * Gives typed access to one feedback history row: three texts and an included type widget binding,
 * plus the two variables it shows, a FeedType.Companion and a FeedbackHistoryRes. Static factories
 * inflate feed_back_history_item or bind an existing view. Subclasses implement the two setters,
 * which store the value and schedule a rebind. The included binding is linked to this one at
 * construction.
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
import com.dalvatra.boom.enums.FeedType;
import com.dalvatra.boom.model.FeedbackHistoryRes;

/**
 * Binding for feed_back_history_item, one row of the feedback history: title, time, reply status
 * and the included type widget.
 */
public abstract class FeedBackHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  /**
   * A separate binding for the included layout, not a plain view; it has its own variables and
   * pending state.
   */
  @NonNull
  public final FeedbackTypeWidgetBinding typeWidget;

  /**
   * Only setFeedType in a subclass assigns it; getFeedType returns it.
   */
  @Bindable
  protected FeedType.Companion mFeedType;

  /**
   * Only setHistory in a subclass assigns it, and it is null until then.
   */
  @Bindable
  protected FeedbackHistoryRes mHistory;

  /**
   * The text views and the included binding come from the subclass's slot array in this order.
   */
  protected FeedBackHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView timeText, TextView statusText,
      FeedbackTypeWidgetBinding typeWidget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.typeWidget = typeWidget;
    // Links the included binding to this one, so that binding works as part of this row rather
    // than standing alone.
    setContainedBinding(this.typeWidget);
  }

  /**
   * Passed on to the type widget as its helper.
   */
  public abstract void setFeedType(@Nullable FeedType.Companion feedType);

  @Nullable
  public FeedType.Companion getFeedType() {
    return mFeedType;
  }

  /**
   * Supplies the title, time, reply status and type id that are shown in the row.
   */
  public abstract void setHistory(@Nullable FeedbackHistoryRes history);

  @Nullable
  public FeedbackHistoryRes getHistory() {
    return mHistory;
  }

  @NonNull
  public static FeedBackHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true the row root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FeedBackHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so this always inflates feed_back_history_item, and component
    // reaches the framework unchanged.
    return ViewDataBinding.<FeedBackHistoryItemBinding>inflateInternal(inflater, R.layout.feed_back_history_item, root, attachToRoot, component);
  }
  @NonNull
  public static FeedBackHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FeedBackHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent, so the row root's layout parameters are not resolved against a container.
    return ViewDataBinding.<FeedBackHistoryItemBinding>inflateInternal(inflater, R.layout.feed_back_history_item, null, false, component);
  }
  public static FeedBackHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FeedBackHistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the framework looks up the binding by this layout's id.
    return (FeedBackHistoryItemBinding)bind(component, view, R.layout.feed_back_history_item);
  }
}
