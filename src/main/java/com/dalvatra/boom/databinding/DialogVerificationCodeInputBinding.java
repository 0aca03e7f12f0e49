/*
 * Gives typed access to the verification code dialog's views and its VerificationCodeInputModel,
 * plus static factories that inflate dialog_verification_code_input or bind a view already
 * inflated from it. The constructor stores each view once and never reassigns it. The subclass
 * implements setViewModel, which stores the model and schedules a rebind. Callers inflate or bind
 * first, then set the view model.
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
import com.dalvatra.boom.viewmodel.VerificationCodeInputModel;
import com.dalvatra.boom.widget.CustomPasswordInputBox;

/**
 * Binding for dialog_verification_code_input: where the code went, the code cells and the resend
 * text.
 */
public abstract class DialogVerificationCodeInputBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  /**
   * The code entry widget, reached directly by callers; no binding expression in this layout
   * writes to it.
   */
  @NonNull
  public final CustomPasswordInputBox piwVerificationCode;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvPhoneNumberFormat;

  @NonNull
  public final TextView tvResendVerificationCode;

  /**
   * Read by getViewModel; only a subclass's setViewModel assigns it.
   */
  @Bindable
  protected VerificationCodeInputModel mViewModel;

  /**
   * The views come from the subclass's slot array in this parameter order; _localFieldCount is how
   * many observable fields the subclass watches.
   */
  protected DialogVerificationCodeInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, CustomPasswordInputBox piwVerificationCode,
      TextView titleText, TextView tvPhoneNumberFormat, TextView tvResendVerificationCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.piwVerificationCode = piwVerificationCode;
    this.titleText = titleText;
    this.tvPhoneNumberFormat = tvPhoneNumberFormat;
    this.tvResendVerificationCode = tvResendVerificationCode;
  }

  /**
   * The view model's background becomes the dialog's background.
   */
  public abstract void setViewModel(@Nullable VerificationCodeInputModel viewModel);

  /**
   * Null until setViewModel has been called.
   */
  @Nullable
  public VerificationCodeInputModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogVerificationCodeInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true the inflated root is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static DialogVerificationCodeInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so this always inflates dialog_verification_code_input, and
    // component reaches the framework unchanged.
    return ViewDataBinding.<DialogVerificationCodeInputBinding>inflateInternal(inflater, R.layout.dialog_verification_code_input, root, attachToRoot, component);
  }
  @NonNull
  public static DialogVerificationCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static DialogVerificationCodeInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent, so the root's layout parameters are not resolved against a container.
    return ViewDataBinding.<DialogVerificationCodeInputBinding>inflateInternal(inflater, R.layout.dialog_verification_code_input, null, false, component);
  }
  public static DialogVerificationCodeInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static DialogVerificationCodeInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the framework looks up the binding by this layout's id.
    return (DialogVerificationCodeInputBinding)bind(component, view, R.layout.dialog_verification_code_input);
  }
}
