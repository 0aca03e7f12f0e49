/*
 * Abstract binding base for the image picker layout: it exposes the image RecyclerView and submit
 * button and keeps three @Bindable variables. A subclass sets those variables through the abstract
 * setters. Static inflate and bind methods all pass R.layout.image_picker to ViewDataBinding,
 * using DataBindingUtil's default component unless one is given.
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
import android.widget.Button;

import com.dalvatra.boom.R;

/**
 * Abstract base for image_picker. It holds the image list, the submit button and three bindable
 * variables: the click listener, maxSelectable and selectedCount.
 */
public abstract class ImagePickerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final Button submitButton;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Boxed Integer, so it stays null until set; getMaxSelectable returns it as stored.
   */
  @Bindable
  protected Integer maxSelectable;

  @Bindable
  protected Integer selectedCount;

  /**
   * A subclass passes the views it found in the layout; _localFieldCount tells the base how many
   * observable slots to reserve.
   */
  protected ImagePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView imageList, Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageList = imageList;
    this.submitButton = submitButton;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setMaxSelectable(@Nullable Integer maxSelectable);

  /**
   * The number of images picked; the submit button is enabled only while it is above 0.
   */
  public abstract void setSelectedCount(@Nullable Integer selectedCount);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  @Nullable
  public Integer getMaxSelectable() {
    return maxSelectable;
  }

  @NonNull
  public static ImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot chooses between adding the new root to root and using root only for layout
    // parameters.
    return (ImagePickerBinding)ViewDataBinding.<ImagePickerBinding>inflateInternal(inflater, R.layout.image_picker, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so nothing is attached.
    return (ImagePickerBinding)ViewDataBinding.<ImagePickerBinding>inflateInternal(inflater, R.layout.image_picker, null, false, bindingComponent);
  }

  public static ImagePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImagePickerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Meant for a view already inflated from image_picker; the result is cast to this type.
    return (ImagePickerBinding)bind(bindingComponent, view, R.layout.image_picker);
  }
}
