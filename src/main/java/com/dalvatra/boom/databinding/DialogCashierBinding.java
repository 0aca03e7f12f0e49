/*
 * Abstract base for the dialog_cashier binding. It holds the views and three included bindings
 * that a concrete subclass hands over, plus a @Bindable view model that the subclass's
 * setViewModel must store. Every static inflate and bind goes through ViewDataBinding with
 * R.layout.dialog_cashier, and the registered mapper supplies the concrete subclass.
 */
package com.dalvatra.boom.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvatra.boom.R;
import com.dalvatra.boom.viewmodel.BaseDialogViewModel;

/**
 * Binding for dialog_cashier, portrait and landscape alike: the order summary, the channel list
 * and three included states (order confirming, channels closed, network error). Only one of the
 * list and the three states shows at a time.
 */
public abstract class DialogCashierBinding extends ViewDataBinding {
  /**
   * Each include field is a full binding of its own layout, not a view; its views are reached
   * through that binding's fields.
   */
  @NonNull
  public final NetworkErrorDialogBinding includeNetworkError;

  @NonNull
  public final IncludeOrderLoadingBinding includeOrderConfirm;

  @NonNull
  public final IncludePurchaseChannelClosedBinding includePurchaseChannelClosed;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Group noticeGroup;

  @NonNull
  public final Group purchaseChannelGroup;

  @NonNull
  public final RecyclerView rvPurchaseChannel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvNoticeContent;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvProductName;

  /**
   * Protected, and written only by the subclass's setViewModel; getViewModel returns whatever was
   * last stored, or null before that.
   */
  @Bindable
  protected BaseDialogViewModel mViewModel;

  /**
   * Subclasses must pass each cast view in this exact parameter order, not slot order. The types
   * alone do not tell apart the six TextViews or the two Groups, so a swap would still compile.
   */
  protected DialogCashierBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NetworkErrorDialogBinding includeNetworkError, IncludeOrderLoadingBinding includeOrderConfirm,
      IncludePurchaseChannelClosedBinding includePurchaseChannelClosed, ImageView ivBack,
      Group noticeGroup, Group purchaseChannelGroup, RecyclerView rvPurchaseChannel,
      TextView titleText, TextView tvAmount, TextView tvHelp, TextView tvNoticeContent,
      TextView tvPhoneNumber, TextView tvProductName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeNetworkError = includeNetworkError;
    // Registering each include as a contained binding right after storing it makes the include
    // rebind within this binding's pass, not schedule one of its own.
    setContainedBinding(this.includeNetworkError);
    this.includeOrderConfirm = includeOrderConfirm;
    setContainedBinding(this.includeOrderConfirm);
    this.includePurchaseChannelClosed = includePurchaseChannelClosed;
    setContainedBinding(this.includePurchaseChannelClosed);
    this.ivBack = ivBack;
    this.noticeGroup = noticeGroup;
    this.purchaseChannelGroup = purchaseChannelGroup;
    this.rvPurchaseChannel = rvPurchaseChannel;
    this.titleText = titleText;
    this.tvAmount = tvAmount;
    this.tvHelp = tvHelp;
    this.tvNoticeContent = tvNoticeContent;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvProductName = tvProductName;
  }

  /**
   * The view model's background becomes the dialog's background.
   */
  public abstract void setViewModel(@Nullable BaseDialogViewModel viewModel);

  @Nullable
  public BaseDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogCashierBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument and one-argument overloads supply DataBindingUtil.getDefaultComponent()
    // and forward to the deprecated forms.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static DialogCashierBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCashierBinding>inflateInternal(inflater, R.layout.dialog_cashier, root, attachToRoot, component);
  }
  @NonNull
  public static DialogCashierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static DialogCashierBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller adds the root view to a container
    // itself.
    return ViewDataBinding.<DialogCashierBinding>inflateInternal(inflater, R.layout.dialog_cashier, null, false, component);
  }
  public static DialogCashierBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static DialogCashierBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from dialog_cashier; the cast narrows whichever subclass the
    // mapper returns.
    return (DialogCashierBinding)bind(component, view, R.layout.dialog_cashier);
  }
}
