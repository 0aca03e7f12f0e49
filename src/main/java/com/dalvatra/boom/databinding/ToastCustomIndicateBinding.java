package com.dalvatra.boom.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvatra.boom.R;

/**
 * Typed view holder for R.layout.toast_cutom_indicate. The resource is spelled "cutom", and
 * references must match that spelling exactly.
 */
public abstract class ToastCustomIndicateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView indicatorImage;

  @NonNull
  public final TextView contentText;

  protected ToastCustomIndicateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView indicatorImage, TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicatorImage = indicatorImage;
    this.contentText = contentText;
  }

  @NonNull
  public static ToastCustomIndicateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is true, the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToastCustomIndicateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only because the layout id passed is toast_cutom_indicate.
    return (ToastCustomIndicateBinding)ViewDataBinding.<ToastCustomIndicateBinding>inflateInternal(inflater, R.layout.toast_cutom_indicate, root, attachToRoot, component);
  }

  @NonNull
  public static ToastCustomIndicateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToastCustomIndicateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is returned unattached.
    return (ToastCustomIndicateBinding)ViewDataBinding.<ToastCustomIndicateBinding>inflateInternal(inflater, R.layout.toast_cutom_indicate, null, false, component);
  }

  public static ToastCustomIndicateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToastCustomIndicateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a toast_cutom_indicate layout.
    return (ToastCustomIndicateBinding)bind(component, view, R.layout.toast_cutom_indicate);
  }
}
