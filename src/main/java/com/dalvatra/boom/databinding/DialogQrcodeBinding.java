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
import android.widget.TextView;

import com.dalvatra.boom.R;
import com.dalvatra.boom.viewmodel.QRCodePurchaseVM;

/**
 * Typed holder for R.layout.dialog_qrcode. It has two bindable variables: a click listener and a
 * QRCodePurchaseVM.
 */
public abstract class DialogQrcodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView currencyText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView qrcodeImage;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView statusIcon;

  /**
   * One listener serves both closeIcon and retryButton. The handler must tell them apart by the view
   * passed in.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  @Bindable
  protected QRCodePurchaseVM viewModel;

  /**
   * _localFieldCount is how many observables the subclass can watch. The views come in already
   * found in the inflated tree.
   */
  protected DialogQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountText, TextView currencyText, ImageView closeIcon, ImageView qrcodeImage,
      TextView progressText, Button retryButton, TextView hintText, ImageView statusIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.currencyText = currencyText;
    this.closeIcon = closeIcon;
    this.qrcodeImage = qrcodeImage;
    this.progressText = progressText;
    this.retryButton = retryButton;
    this.hintText = hintText;
    this.statusIcon = statusIcon;
  }

  /**
   * Null removes the click handlers from closeIcon and retryButton on the next rebind.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  /**
   * Null empties the amount and hint, and the progress falls back to a count of 0.
   */
  public abstract void setViewModel(@Nullable QRCodePurchaseVM viewModel);

  @Nullable
  public QRCodePurchaseVM getViewModel() {
    return viewModel;
  }

  @NonNull
  public static DialogQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_qrcode and builds the binding from the result.
    return ViewDataBinding.<DialogQrcodeBinding>inflateInternal(inflater, R.layout.dialog_qrcode, root, attachToRoot, component);
  }

  @NonNull
  public static DialogQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and nothing is attached, so the caller must add the root view.
    return ViewDataBinding.<DialogQrcodeBinding>inflateInternal(inflater, R.layout.dialog_qrcode, null, false, component);
  }

  public static DialogQrcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of a dialog_qrcode layout.
    return (DialogQrcodeBinding)bind(component, view, R.layout.dialog_qrcode);
  }
}
