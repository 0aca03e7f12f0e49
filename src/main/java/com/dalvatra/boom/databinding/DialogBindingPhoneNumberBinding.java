/*
 * Abstract binding base for the phone number dialog layout: it holds the views the layout exposes
 * plus the view model, and offers static factories that inflate or bind the layout. A subclass
 * constructor supplies the views and implements setViewModel. Every factory ends in a
 * ViewDataBinding call naming R.layout.dialog_binding_phone_number, using DataBindingUtil's
 * default component unless one is passed.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.dalvatra.boom.R;
import com.dalvatra.boom.viewmodel.PhoneNumberBindingViewModel;
import com.dalvatra.boom.widget.ForceInvalidateEditText;

public abstract class DialogBindingPhoneNumberBinding extends ViewDataBinding {
  @NonNull
  public final Button btnVerificationCode;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final TextView tvBindingPhoneNumberDescription;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ForceInvalidateEditText etPhoneNumber;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final Space tempSpace;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected PhoneNumberBindingViewModel viewModel;

  /**
   * Parameter order here differs from field declaration order, with btnDelete ahead of
   * btnVerificationCode. Callers pass views positionally, so reordering these parameters silently swaps
   * which view lands in which field.
   */
  protected DialogBindingPhoneNumberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnDelete, Button btnVerificationCode,
      ForceInvalidateEditText etPhoneNumber, ImageView backIcon, ImageView closeIcon,
      ImageView logoImage, Space tempSpace, TextView tvBindingPhoneNumberDescription, TextView titleText) {
    // _localFieldCount tells the base how many observable slots to reserve; the implementation
    // passes 4.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnVerificationCode = btnVerificationCode;
    this.etPhoneNumber = etPhoneNumber;
    this.backIcon = backIcon;
    this.closeIcon = closeIcon;
    this.logoImage = logoImage;
    this.tempSpace = tempSpace;
    this.tvBindingPhoneNumberDescription = tvBindingPhoneNumberDescription;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable PhoneNumberBindingViewModel viewModel);

  @Nullable
  public PhoneNumberBindingViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static DialogBindingPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever DataBindingUtil currently holds as its default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBindingPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters and the new root is not added
    // to it.
    return (DialogBindingPhoneNumberBinding)ViewDataBinding.<DialogBindingPhoneNumberBinding>inflateInternal(inflater, R.layout.dialog_binding_phone_number, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogBindingPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBindingPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so nothing is attached and no container supplies layout parameters.
    return (DialogBindingPhoneNumberBinding)ViewDataBinding.<DialogBindingPhoneNumberBinding>inflateInternal(inflater, R.layout.dialog_binding_phone_number, null, false, bindingComponent);
  }

  public static DialogBindingPhoneNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBindingPhoneNumberBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Meant for a view already inflated from dialog_binding_phone_number; the result is cast to
    // this type.
    return (DialogBindingPhoneNumberBinding)bind(bindingComponent, view, R.layout.dialog_binding_phone_number);
  }
}
