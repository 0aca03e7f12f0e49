/*
 * Declares the typed entry points for the feed-type widget layout: the titleView handle, the
 * typeId and type-helper variables, and static factories that inflate or bind
 * R.layout.feed_back_type_widget. Subclasses supply the setters, and the getters return the stored
 * fields. Each factory without a component argument forwards to its deprecated twin with
 * DataBindingUtil's default component, so every path ends in inflateInternal or
 * ViewDataBinding.bind with the same layout id.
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

public abstract class FeedbackTypeWidgetBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @Bindable
  protected Integer mTypeId;

  @Bindable
  protected FeedType.Companion mTypeHelper;

  protected FeedbackTypeWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  public abstract void setTypeId(@Nullable Integer typeId);

  @Nullable
  public FeedType.Companion getTypeHelper() {
    return mTypeHelper;
  }

  public abstract void setTypeHelper(@Nullable FeedType.Companion typeHelper);

  @Nullable
  public Integer getTypeId() {
    return mTypeId;
  }

  @NonNull
  public static FeedbackTypeWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, LayoutInflater does not attach the view, so attachToParent has no effect
    // in that case.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedbackTypeWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FeedbackTypeWidgetBinding>inflateInternal(inflater, R.layout.feed_back_type_widget, parent, attachToParent, component);
  }

  @NonNull
  public static FeedbackTypeWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedbackTypeWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload has no parent and never attaches, so the caller must add the returned root to
    // a container itself.
    return ViewDataBinding.<FeedbackTypeWidgetBinding>inflateInternal(inflater, R.layout.feed_back_type_widget, null, false, component);
  }

  public static FeedbackTypeWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedbackTypeWidgetBinding bind(@NonNull View view, @Nullable Object component) {
    return (FeedbackTypeWidgetBinding)bind(component, view, R.layout.feed_back_type_widget);
  }
}
