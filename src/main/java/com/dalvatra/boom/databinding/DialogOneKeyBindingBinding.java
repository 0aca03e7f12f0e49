/*
 * Abstract binding for the dialog_one_key_binding layout. It holds final references to the
 * layout's views and a bindable view-model slot, and offers static factories that inflate or bind
 * that layout. The overloads without a component pass DataBindingUtil's default component on to
 * the deprecated overloads. Those overloads make the actual inflateInternal or bind call with
 * R.layout.dialog_one_key_binding. DialogOneKeyBindingBindingImpl extends this class and supplies
 * setViewModel and the rebinding logic.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvatra.boom.R;
import com.dalvatra.boom.viewmodel.OneKeyBindingViewModel;

public abstract class DialogOneKeyBindingBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout policyLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView tvOtherLoginType;

  @NonNull
  public final TextView otherLoginTypeTitle;

  @NonNull
  public final TextView phoneNumberText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Read by getViewModel and written through the subclass's setViewModel; it stays null until a
   * view model is set.
   */
  @Bindable
  protected OneKeyBindingViewModel viewModel;

  /**
   * The views arrive already located by the subclass. _localFieldCount is the number of observable
   * slots the base class tracks, and DialogOneKeyBindingBindingImpl passes 1, for
   * viewModel.background.
   */
  protected DialogOneKeyBindingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, ConstraintLayout container, ImageView ivClose, ImageView logoImage,
      LinearLayout policyLayout, TextView descriptionText, TextView tvOtherLoginType,
      TextView otherLoginTypeTitle, TextView phoneNumberText, TextView titleText,
      TextView tvUserAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.container = container;
    this.ivClose = ivClose;
    this.logoImage = logoImage;
    this.policyLayout = policyLayout;
    this.descriptionText = descriptionText;
    this.tvOtherLoginType = tvOtherLoginType;
    this.otherLoginTypeTitle = otherLoginTypeTitle;
    this.phoneNumberText = phoneNumberText;
    this.titleText = titleText;
    this.tvUserAgreement = tvUserAgreement;
  }

  /**
   * The implementation stores the field, marks it dirty and requests a rebind, so the container
   * background is re-read from the new model.
   */
  public abstract void setViewModel(@Nullable OneKeyBindingViewModel viewModel);

  @Nullable
  public OneKeyBindingViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static DialogOneKeyBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOneKeyBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return (DialogOneKeyBindingBinding)ViewDataBinding.<DialogOneKeyBindingBinding>inflateInternal(inflater, R.layout.dialog_one_key_binding, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOneKeyBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOneKeyBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the returned view is not attached to any parent.
    return (DialogOneKeyBindingBinding)ViewDataBinding.<DialogOneKeyBindingBinding>inflateInternal(inflater, R.layout.dialog_one_key_binding, null, false, component);
  }

  public static DialogOneKeyBindingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOneKeyBindingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a dialog_one_key_binding layout, and the base call's
    // result is cast to this type.
    return (DialogOneKeyBindingBinding)bind(component, view, R.layout.dialog_one_key_binding);
  }
}
