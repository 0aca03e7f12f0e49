/*
 * Declares the view references and bindable variables for the dialog_phone_login layout, plus the
 * static entry points that create a binding for it. The inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). The skin config and view model
 * setters are abstract, so a subclass stores them and schedules a rebind, while the getters only
 * return the protected fields.
 */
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

public abstract class PhoneLoginDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDelete;

  @NonNull
  public final TextView btnGuestLogin;

  @NonNull
  public final Button btnVerificationCode;

  @NonNull
  public final CheckBox cbUserAgreement;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ForceInvalidateEditText etPhoneNumber;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Protected so a subclass setter can store it; getSkinConfig returns it unchanged, and it is
   * null if never set.
   */
  @Bindable
  protected BoomSkinConfig.Companion mSkinConfig;

  @Bindable
  protected PhoneLoginViewModel mViewModel;

  /**
   * _localFieldCount goes straight to the superclass. Each view argument is stored in the final
   * field of the same name, so a subclass must pass the views in this parameter order.
   */
  protected PhoneLoginDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDelete, TextView btnGuestLogin, Button btnVerificationCode, CheckBox cbUserAgreement,
      ConstraintLayout rootLayout, ImageView close, ForceInvalidateEditText etPhoneNumber,
      ImageView ivBack, ImageView phoneIcon, TextView titleText,
      TextView tvUserAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnGuestLogin = btnGuestLogin;
    this.btnVerificationCode = btnVerificationCode;
    this.cbUserAgreement = cbUserAgreement;
    this.rootLayout = rootLayout;
    this.close = close;
    this.etPhoneNumber = etPhoneNumber;
    this.ivBack = ivBack;
    this.phoneIcon = phoneIcon;
    this.titleText = titleText;
    this.tvUserAgreement = tvUserAgreement;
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
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhoneLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_phone_login and returns its binding typed as this class;
    // attachToRoot decides whether the inflated view is added to root.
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
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<PhoneLoginDialogBinding>inflateInternal(inflater, R.layout.dialog_phone_login, null, false, component);
  }

  public static PhoneLoginDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhoneLoginDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the result, so view should
    // be the root of a dialog_phone_login layout.
    return (PhoneLoginDialogBinding)bind(component, view, R.layout.dialog_phone_login);
  }
}
