/*
 * Typed access to the image view and text view of the toast_cutom_indicate layout. All inflate and
 * bind overloads pass that one layout id to the data binding library's inflateInternal or bind.
 * Those without a component add DataBindingUtil's default component and call the deprecated ones.
 * The library's concrete subclass maps the two views and hands them up through the protected
 * constructor, image first and text second.
 */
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
public abstract class ToastCutomIndicateBinding extends ViewDataBinding {
  /**
   * Both view fields are final and set once by the constructor, so each keeps the same view for
   * the binding's lifetime.
   */
  @NonNull
  public final ImageView indicatorImage;

  @NonNull
  public final TextView tvToastContent;

  /**
   * Argument order matters: the image view comes before the text view, matching the order in which
   * the subclass passes its mapped slots.
   */
  protected ToastCutomIndicateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView indicatorImage, TextView tvToastContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicatorImage = indicatorImage;
    this.tvToastContent = tvToastContent;
  }

  @NonNull
  public static ToastCutomIndicateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is true, the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToastCutomIndicateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only because the layout id passed is toast_cutom_indicate.
    return (ToastCutomIndicateBinding)ViewDataBinding.<ToastCutomIndicateBinding>inflateInternal(inflater, R.layout.toast_cutom_indicate, root, attachToRoot, component);
  }

  /**
   * Same as a null parent with attachToRoot false, reached through the component overload below.
   */
  @NonNull
  public static ToastCutomIndicateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToastCutomIndicateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is returned unattached.
    return (ToastCutomIndicateBinding)ViewDataBinding.<ToastCutomIndicateBinding>inflateInternal(inflater, R.layout.toast_cutom_indicate, null, false, component);
  }

  /**
   * Gives the same result as the two-argument bind with the default component.
   */
  public static ToastCutomIndicateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToastCutomIndicateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a toast_cutom_indicate layout.
    return (ToastCutomIndicateBinding)bind(component, view, R.layout.toast_cutom_indicate);
  }
}
