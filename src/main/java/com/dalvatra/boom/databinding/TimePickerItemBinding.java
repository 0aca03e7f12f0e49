/*
 * Ties time_picker_item to its single text view, timeString, and a nullable Boolean selected flag.
 * The flag is stored in mSelected and read by getSelected. It is written through the abstract
 * setSelected, which the subclass implements to restyle the text. Every static factory resolves to
 * R.layout.time_picker_item.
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

public abstract class TimePickerItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView timeString;

  /**
   * Null is allowed; the subclass unboxes null as false, so an unset row gets the unselected
   * style.
   */
  @Bindable
  protected Boolean mSelected;

  protected TimePickerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView timeString) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeString = timeString;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  @NonNull
  public static TimePickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so plain callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimePickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TimePickerItemBinding>inflateInternal(inflater, R.layout.time_picker_item, root, attachToRoot, component);
  }

  @NonNull
  public static TimePickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimePickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached row tree for the caller, such as a list adapter, to attach.
    return ViewDataBinding.<TimePickerItemBinding>inflateInternal(inflater, R.layout.time_picker_item, null, false, component);
  }

  public static TimePickerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimePickerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the base class builds for an already inflated row view.
    return (TimePickerItemBinding)bind(component, view, R.layout.time_picker_item);
  }
}
