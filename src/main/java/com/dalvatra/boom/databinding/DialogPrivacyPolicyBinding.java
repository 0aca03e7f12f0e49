/*
 * Inflates or attaches the privacy policy dialog layout and exposes its views as typed final
 * fields, plus a slot for a BaseDialogViewModel. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.dialog_privacy_policy. The
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent().
 * DialogPrivacyPolicyBindingImpl passes the located views into the protected constructor and
 * implements setViewModel. getViewModel therefore returns whatever that setter last stored.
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
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import com.dalvatra.boom.R;
import com.dalvatra.boom.viewmodel.BaseDialogViewModel;
import com.dalvatra.boom.widget.FullUrlTextView;

/**
 * All fifteen view fields are final and set once by the constructor, so callers can read them
 * directly for the life of the binding.
 */
public abstract class DialogPrivacyPolicyBinding extends ViewDataBinding {
  @NonNull
  public final View backgroundView;

  @NonNull
  public final ImageView icCall;

  @NonNull
  public final ImageView icSave;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final TextView phoneTitle;

  @NonNull
  public final TextView phoneInfo;

  @NonNull
  public final TextView storageTitle;

  @NonNull
  public final TextView storageInfo;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final FullUrlTextView infoText;

  /**
   * Written only through setViewModel. The subclass reads it on every rebind to find the
   * background field.
   */
  @Bindable
  protected BaseDialogViewModel viewModel;

  /**
   * Views arrive in the same order as the field declarations. Many share a type (TextView,
   * ImageView, Button), so a subclass passing them out of order would fill the wrong fields with
   * no cast failure.
   */
  protected DialogPrivacyPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundView, ImageView icCall, ImageView icSave, Space bottomSpace, Button firstButton,
      Button secondButton, ConstraintLayout mainView, TextView phoneTitle, TextView phoneInfo,
      TextView storageTitle, TextView storageInfo, TextView tipText, TextView titleText,
      ScrollView scrollView, FullUrlTextView infoText) {
    // The subclass passes 1 here, matching the single observable slot it registers for the
    // background field.
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.icCall = icCall;
    this.icSave = icSave;
    this.bottomSpace = bottomSpace;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.mainView = mainView;
    this.phoneTitle = phoneTitle;
    this.phoneInfo = phoneInfo;
    this.storageTitle = storageTitle;
    this.storageInfo = storageInfo;
    this.tipText = tipText;
    this.titleText = titleText;
    this.scrollView = scrollView;
    this.infoText = infoText;
  }

  /**
   * Null is accepted. The subclass then binds a null background on the next pass.
   */
  public abstract void setViewModel(@Nullable BaseDialogViewModel viewModel);

  @Nullable
  public BaseDialogViewModel getViewModel() {
    return viewModel;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. Otherwise root, when not null,
   * only supplies layout parameters.
   */
  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding created for dialog_privacy_policy, typed by the explicit generic
    // argument.
    return ViewDataBinding.<DialogPrivacyPolicyBinding>inflateInternal(inflater, R.layout.dialog_privacy_policy, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, since the component overload below passes a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPrivacyPolicyBinding>inflateInternal(inflater, R.layout.dialog_privacy_policy, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout instead of inflating a new one.
   */
  public static DialogPrivacyPolicyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogPrivacyPolicyBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass resolves the binding from the layout id, and this cast relies on that id
    // mapping to this binding type.
    return (DialogPrivacyPolicyBinding)bind(component, view, R.layout.dialog_privacy_policy);
  }
}
