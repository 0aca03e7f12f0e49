package com.dalvatra.boom.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvatra.boom.R;
import com.dalvatra.boom.library.BoomSkinConfig;
import com.dalvatra.boom.viewmodel.PhoneLoginViewModel;
import com.dalvatra.boom.widget.ForceInvalidateEditText;

/**
 * Abstract holder for the phone-login dialog's views and its two bindable variables, skinConfig
 * and viewModel. Subclasses supply the setters and the rebinding.
 */
public abstract class PhoneLoginDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button sendCodeButton;

  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ForceInvalidateEditText phoneInput;

  @NonNull
  public final ImageView clearPhoneIcon;

  @NonNull
  public final ImageView passwordIcon;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView hintText;

  /**
   * Read through getSkinConfig, but written only by setSkinConfig, which also marks the binding
   * dirty.
   */
  @Bindable
  protected BoomSkinConfig.Companion mSkinConfig;

  @Bindable
  protected PhoneLoginViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass registers. Each view argument is
   * stored in the public final field of the same name.
   */
  protected PhoneLoginDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button loginButton, TextView titleText, Button sendCodeButton, CheckBox agreementCheckBox,
      ConstraintLayout rootLayout, ImageView closeIcon, ForceInvalidateEditText phoneInput,
      ImageView clearPhoneIcon, ImageView passwordIcon, TextView agreementText,
      TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.titleText = titleText;
    this.sendCodeButton = sendCodeButton;
    this.agreementCheckBox = agreementCheckBox;
    this.rootLayout = rootLayout;
    this.closeIcon = closeIcon;
    this.phoneInput = phoneInput;
    this.clearPhoneIcon = clearPhoneIcon;
    this.passwordIcon = passwordIcon;
    this.agreementText = agreementText;
    this.hintText = hintText;
  }

  public abstract void setSkinConfig(@Nullable BoomSkinConfig.Companion skinConfig);

  @Nullable
  public BoomSkinConfig.Companion getSkinConfig() {
    return mSkinConfig;
  }

  public abstract void setViewModel(@Nullable PhoneLoginViewModel viewModel);

  @Nullable
  public PhoneLoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PhoneLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set as default on DataBindingUtil. The four-argument form is deprecated
    // for direct callers.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhoneLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PhoneLoginDialogBinding>inflateInternal(inflater, R.layout.dialog_phone_login, root, attachToRoot, component);
  }

  @NonNull
  public static PhoneLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhoneLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is not attached and the layout params of the XML root are ignored.
    return ViewDataBinding.<PhoneLoginDialogBinding>inflateInternal(inflater, R.layout.dialog_phone_login, null, false, component);
  }

  public static PhoneLoginDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhoneLoginDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a dialog_phone_login layout for this cast to hold.
    return (PhoneLoginDialogBinding)bind(component, view, R.layout.dialog_phone_login);
  }
}
