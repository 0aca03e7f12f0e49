/*
 * Gives typed access to the recharge help dialog's views and its RechargeHelpViewModel, plus
 * static factories that inflate dialog_recharge_help or bind a view already inflated from it. Each
 * view field is set once in the constructor from the values a subclass passes. The subclass
 * implements setViewModel, which stores the model and marks the binding for a later rebind. The
 * usual order is to inflate or bind, then set the view model.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvatra.boom.R;
import com.dalvatra.boom.viewmodel.RechargeHelpViewModel;

/**
 * Binding for dialog_recharge_help: the customer service phone and mail and the version. Only the
 * portrait file has the divider under the title, so divider is null in landscape.
 */
public abstract class DialogRechargeHelpBinding extends ViewDataBinding {
  /**
   * Check for null before using it, unlike the other view fields, because the constructor stores
   * whatever the subclass passes.
   */
  @Nullable
  public final View divider;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvCustomerServiceEmail;

  @NonNull
  public final TextView tvCustomerServiceTelephone;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Read by getViewModel; only a subclass's setViewModel assigns it and marks the binding dirty.
   */
  @Bindable
  protected RechargeHelpViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the views arrive in
   * a fixed order from the subclass's slot array and are stored without checks.
   */
  protected DialogRechargeHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ImageView ivBack, TextView titleText, TextView tvCustomerServiceEmail,
      TextView tvCustomerServiceTelephone, TextView tvVersionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.ivBack = ivBack;
    this.titleText = titleText;
    this.tvCustomerServiceEmail = tvCustomerServiceEmail;
    this.tvCustomerServiceTelephone = tvCustomerServiceTelephone;
    this.tvVersionName = tvVersionName;
  }

  /**
   * The view model's background becomes the dialog's background.
   */
  public abstract void setViewModel(@Nullable RechargeHelpViewModel viewModel);

  /**
   * Null until setViewModel has been called, and null again after it is called with null.
   */
  @Nullable
  public RechargeHelpViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot true the dialog's root view is added to
   * root.
   */
  @NonNull
  public static DialogRechargeHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static DialogRechargeHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so this always inflates dialog_recharge_help, and component reaches
    // the framework unchanged.
    return ViewDataBinding.<DialogRechargeHelpBinding>inflateInternal(inflater, R.layout.dialog_recharge_help, root, attachToRoot, component);
  }
  @NonNull
  public static DialogRechargeHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters are not resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static DialogRechargeHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogRechargeHelpBinding>inflateInternal(inflater, R.layout.dialog_recharge_help, null, false, component);
  }
  public static DialogRechargeHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static DialogRechargeHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the framework looks up the binding by this layout's id.
    return (DialogRechargeHelpBinding)bind(component, view, R.layout.dialog_recharge_help);
  }
}
