/*
 * Ties the popup_window_loading layout to one typed view, animView, which is a
 * MyFrameAnimationView, plus a ViewModel variable. Each static factory ends in inflateInternal or
 * bind with R.layout.popup_window_loading. The concrete subclass supplies the view and implements
 * the ViewModel setter, and getViewModel returns what that setter stored.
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

import com.dalvatra.boom.R;
import com.dalvatra.boom.widget.MyFrameAnimationView;

public abstract class LoadingPopupBinding extends ViewDataBinding {
  @NonNull
  public final MyFrameAnimationView animView;

  @Bindable
  protected ViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields this binding may watch; the subclass
   * passes 0.
   */
  protected LoadingPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyFrameAnimationView animView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animView = animView;
  }

  public abstract void setViewModel(@Nullable ViewModel viewModel);

  @Nullable
  public ViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LoadingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so plain callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoadingPopupBinding>inflateInternal(inflater, R.layout.popup_window_loading, root, attachToRoot, component);
  }

  @NonNull
  public static LoadingPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller gets a detached tree to place in the popup
    // itself.
    return ViewDataBinding.<LoadingPopupBinding>inflateInternal(inflater, R.layout.popup_window_loading, null, false, component);
  }

  public static LoadingPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadingPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the base class builds for an already inflated view.
    return (LoadingPopupBinding)bind(component, view, R.layout.popup_window_loading);
  }
}
