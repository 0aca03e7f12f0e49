/*
 * Ties the dialog_loading layout to typed view fields and a ViewModel variable. Callers get an
 * instance from one of the static inflate or bind factories, and each of them ends in a call that
 * uses R.layout.dialog_loading. The concrete subclass finds pbLoading and tvLoadingContent in the
 * inflated tree and passes them to the constructor. The ViewModel is kept in mViewModel, written
 * only through the abstract setter the subclass supplies and returned by getViewModel.
 */
package com.dalvatra.boom.databinding;

import android.arch.lifecycle.ViewModel;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvatra.boom.R;

public abstract class LoadingDialogBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvLoadingContent;

  @Bindable
  protected ViewModel mViewModel;

  /**
   * Takes views that are already located; the subclass casts them from its bindings array and
   * passes them in this parameter order.
   */
  protected LoadingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbLoading, TextView tvLoadingContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbLoading = pbLoading;
    this.tvLoadingContent = tvLoadingContent;
  }

  public abstract void setViewModel(@Nullable ViewModel viewModel);

  @Nullable
  public ViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so callers without a custom component need
    // not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoadingDialogBinding>inflateInternal(inflater, R.layout.dialog_loading, root, attachToRoot, component);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the view tree comes back detached, and the caller
    // must attach it.
    return ViewDataBinding.<LoadingDialogBinding>inflateInternal(inflater, R.layout.dialog_loading, null, false, component);
  }

  public static LoadingDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadingDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for a view inflated from
    // dialog_loading.
    return (LoadingDialogBinding)bind(component, view, R.layout.dialog_loading);
  }
}
