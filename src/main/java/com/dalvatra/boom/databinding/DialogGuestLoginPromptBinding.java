/*
 * Holds typed references to the guest login prompt's buttons, spacers and texts, plus a
 * BaseDialogViewModel slot, and turns the dialog_guest_login_prompt layout into this binding. The
 * inflate overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads, which call inflateInternal with the layout id; the single-argument form inflates
 * detached. bind wraps an existing view of that layout. The subclass chooses which inflated view
 * fills each field and implements setViewModel.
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
import android.widget.Space;
import android.widget.TextView;

import com.dalvatra.boom.R;
import com.dalvatra.boom.viewmodel.BaseDialogViewModel;

public abstract class DialogGuestLoginPromptBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  /**
   * Space views draw nothing, and the binding pass leaves all four spacers unchanged.
   */
  @NonNull
  public final Space firstSpace;

  @NonNull
  public final Space secondSpace;

  @NonNull
  public final Space thirdSpace;

  @NonNull
  public final Space fourthSpace;

  @NonNull
  public final TextView promptText;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as BaseDialogViewModel, so any of its subclasses can be bound; the binding pass reads
   * only its background field.
   */
  @Bindable
  protected BaseDialogViewModel viewModel;

  protected DialogGuestLoginPromptBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button confirmButton, Button cancelButton, Space firstSpace,
      Space secondSpace, Space thirdSpace, Space fourthSpace, TextView promptText,
      TextView titleText) {
    // The subclass passes 1 here, for its single observed field, the background.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.firstSpace = firstSpace;
    this.secondSpace = secondSpace;
    this.thirdSpace = thirdSpace;
    this.fourthSpace = fourthSpace;
    this.promptText = promptText;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable BaseDialogViewModel viewModel);

  @Nullable
  public BaseDialogViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static DialogGuestLoginPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGuestLoginPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only takes its layout
    // parameters.
    return ViewDataBinding.<DialogGuestLoginPromptBinding>inflateInternal(inflater, R.layout.dialog_guest_login_prompt, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGuestLoginPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGuestLoginPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached view with no parent layout
    // parameters.
    return ViewDataBinding.<DialogGuestLoginPromptBinding>inflateInternal(inflater, R.layout.dialog_guest_login_prompt, null, false, component);
  }

  public static DialogGuestLoginPromptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGuestLoginPromptBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from dialog_guest_login_prompt, since bind resolves
    // by that layout id.
    return (DialogGuestLoginPromptBinding)bind(component, view, R.layout.dialog_guest_login_prompt);
  }
}
