/*
 * Declares the time picker binding. It holds the title, the cancel and confirm texts and the two
 * RecyclerView wheels as final fields, filled once by the constructor. The click listener is a
 * bindable value that the subclass stores and attaches to both buttons, so one listener must tell
 * the buttons apart by the clicked view. Every inflate and bind overload resolves to
 * R.layout.feed_time_picker and uses DataBindingUtil's default component when none is given.
 */
package com.dalvatra.boom.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvatra.boom.R;

/**
 * Binding for feed_time_picker: the day and hour wheels, and cancel and confirm, which both go to
 * the one click listener.
 */
public abstract class FeedTimePickerBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final RecyclerView datePicker;

  @NonNull
  public final RecyclerView timePicker;

  /**
   * It is null until setClickListener runs, and getClickListener returns it as stored.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected FeedTimePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView cancel, TextView confirm, RecyclerView datePicker,
      RecyclerView timePicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.cancel = cancel;
    this.confirm = confirm;
    this.datePicker = datePicker;
    this.timePicker = timePicker;
  }

  /**
   * Passing null takes the listener off both cancel and confirm at the next rebind.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static FeedTimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the picker is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FeedTimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedTimePickerBinding>inflateInternal(inflater, R.layout.feed_time_picker, root, attachToRoot, component);
  }
  @NonNull
  public static FeedTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FeedTimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The picker is inflated with no parent and is not attached, so the caller must add it to a
    // view group.
    return ViewDataBinding.<FeedTimePickerBinding>inflateInternal(inflater, R.layout.feed_time_picker, null, false, component);
  }
  public static FeedTimePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FeedTimePickerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from feed_time_picker, instead of inflating a new
    // one.
    return (FeedTimePickerBinding)bind(component, view, R.layout.feed_time_picker);
  }
}
