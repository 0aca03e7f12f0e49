/*
 * Abstract binding for the dialog_one_key_login layout. It holds final references to the layout's
 * button, checkbox, container, images and text views, plus a bindable OneKeyLoginViewModel slot.
 * Static inflate and bind factories create the binding. Overloads without a component forward
 * DataBindingUtil's default component to deprecated overloads, which call inflateInternal or bind
 * with R.layout.dialog_one_key_login. DialogOneKeyLoginBindingImpl supplies setViewModel and the
 * rebinding logic.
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
import com.dalvatra.boom.viewmodel.OneKeyLoginViewModel;

public abstract class DialogOneKeyLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOneKeyLogin;

  @NonNull
  public final CheckBox cbUserAgreement;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView verificationText;

  @NonNull
  public final TextView tvOtherLoginType;

  @NonNull
  public final TextView phoneNumberText;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Null until set; read by getViewModel and written through the subclass's setViewModel.
   */
  @Bindable
  protected OneKeyLoginViewModel viewModel;

  /**
   * DialogOneKeyLoginBindingImpl passes 3 for _localFieldCount, one observable slot each for
   * errorMessage, loading and background.
   */
  protected DialogOneKeyLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOneKeyLogin, CheckBox cbUserAgreement, ConstraintLayout container, ImageView ivClose,
      ImageView logoImage, TextView verificationText, TextView tvOtherLoginType,
      TextView phoneNumberText, TextView tvUserAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOneKeyLogin = btnOneKeyLogin;
    this.cbUserAgreement = cbUserAgreement;
    this.container = container;
    this.ivClose = ivClose;
    this.logoImage = logoImage;
    this.verificationText = verificationText;
    this.tvOtherLoginType = tvOtherLoginType;
    this.phoneNumberText = phoneNumberText;
    this.tvUserAgreement = tvUserAgreement;
  }

  /**
   * The implementation marks the view-model bit and requests a rebind, so all three observables
   * are re-read from the new model.
   */
  public abstract void setViewModel(@Nullable OneKeyLoginViewModel viewModel);

  @Nullable
  public OneKeyLoginViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static DialogOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return (DialogOneKeyLoginBinding)ViewDataBinding.<DialogOneKeyLoginBinding>inflateInternal(inflater, R.layout.dialog_one_key_login, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the returned view is not attached to any parent.
    return (DialogOneKeyLoginBinding)ViewDataBinding.<DialogOneKeyLoginBinding>inflateInternal(inflater, R.layout.dialog_one_key_login, null, false, component);
  }

  public static DialogOneKeyLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOneKeyLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a dialog_one_key_login layout, and the base call's
    // result is cast to this type.
    return (DialogOneKeyLoginBinding)bind(component, view, R.layout.dialog_one_key_login);
  }
}
