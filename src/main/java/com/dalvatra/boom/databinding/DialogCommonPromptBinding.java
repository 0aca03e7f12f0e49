/*
 * Declares the typed view references and the viewModel slot for the dialog_common_prompt layout,
 * and provides the entry points that turn that layout into a binding object. Each inflate overload
 * that takes no component forwards DataBindingUtil's default component to its deprecated twin.
 * That twin calls inflateInternal with R.layout.dialog_common_prompt, and bind does the same for a
 * view that is already inflated. The subclass constructor supplies every view field, and
 * setViewModel is left abstract so the subclass can mark its own dirty bits before rebinding.
 */
package com.dalvatra.boom.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Barrier;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvatra.boom.R;
import com.dalvatra.boom.viewmodel.CommonPromptViewModel;
import com.dalvatra.boom.widget.FullUrlTextView;

public abstract class DialogCommonPromptBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final FullUrlTextView infoText;

  @NonNull
  public final TextView tvPromptTitle;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel and by the binding pass.
   * Null is allowed: the binding pass then treats every visibility value as false and the
   * background as absent.
   */
  @Bindable
  protected CommonPromptViewModel viewModel;

  protected DialogCommonPromptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnConfirm, ConstraintLayout rootLayout,
      ImageView iconImage, Barrier topBarrier, FullUrlTextView infoText, TextView tvPromptTitle) {
    // The local field count sizes the base class's table of observed fields; the subclass passes
    // 4, one for each observable it registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.topBarrier = topBarrier;
    this.infoText = infoText;
    this.tvPromptTitle = tvPromptTitle;
  }

  public abstract void setViewModel(@Nullable CommonPromptViewModel viewModel);

  @Nullable
  public CommonPromptViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static DialogCommonPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommonPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflated view is not added to root, which then only supplies
    // layout parameters.
    return ViewDataBinding.<DialogCommonPromptBinding>inflateInternal(inflater, R.layout.dialog_common_prompt, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommonPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommonPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root view detached and without parent
    // layout parameters.
    return ViewDataBinding.<DialogCommonPromptBinding>inflateInternal(inflater, R.layout.dialog_common_prompt, null, false, component);
  }

  public static DialogCommonPromptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonPromptBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks the binding up by the dialog_common_prompt layout id, so the cast holds only for
    // a view inflated from that layout.
    return (DialogCommonPromptBinding)bind(component, view, R.layout.dialog_common_prompt);
  }
}
