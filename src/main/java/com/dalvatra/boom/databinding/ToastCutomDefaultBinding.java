/*
 * Gives typed access to the one text view of the toast_cutom_default layout. Every inflate and
 * bind overload ends in the data binding library's inflateInternal or bind, always with that
 * single layout id. The overloads without a component only add DataBindingUtil's default component
 * and then call the deprecated ones. The library builds the concrete subclass, which maps the
 * views and passes the text view up through the protected constructor.
 */
package com.dalvatra.boom.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvatra.boom.R;

/**
 * Typed view holder for R.layout.toast_cutom_default. The resource is spelled "cutom", and every
 * reference below must use that exact spelling.
 */
public abstract class ToastCutomDefaultBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, so it holds the same view for the binding's whole life.
   */
  @NonNull
  public final TextView tvToastContent;

  /**
   * The mapped text view is stored here; the component, root and field count go unchanged to
   * ViewDataBinding.
   */
  protected ToastCutomDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvToastContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvToastContent = tvToastContent;
  }

  @NonNull
  public static ToastCutomDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is true, the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToastCutomDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only because the layout id passed is toast_cutom_default.
    return (ToastCutomDefaultBinding)ViewDataBinding.<ToastCutomDefaultBinding>inflateInternal(inflater, R.layout.toast_cutom_default, root, attachToRoot, component);
  }

  /**
   * Works like passing a null parent with attachToRoot false, by way of the component overload
   * below.
   */
  @NonNull
  public static ToastCutomDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToastCutomDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is returned unattached.
    return (ToastCutomDefaultBinding)ViewDataBinding.<ToastCutomDefaultBinding>inflateInternal(inflater, R.layout.toast_cutom_default, null, false, component);
  }

  /**
   * Gives the same result as the two-argument bind with the default component.
   */
  public static ToastCutomDefaultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToastCutomDefaultBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a toast_cutom_default layout.
    return (ToastCutomDefaultBinding)bind(component, view, R.layout.toast_cutom_default);
  }
}
