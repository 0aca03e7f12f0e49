/*
 * Declares typed references to the auto-login popup's change button, success icon, refresh
 * progress bar and content text, with a viewModel slot typed as the lifecycle ViewModel base
 * class. Inflate overloads without a component pass DataBindingUtil's default component on to the
 * deprecated ones, which inflate popup_window_auto_login through inflateInternal; bind wraps a
 * view already inflated from that layout. A subclass supplies the views through the constructor
 * and implements setViewModel.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvatra.boom.R;

public abstract class PopupWindowAutoLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnChange;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final ProgressBar pbRefresh;

  @NonNull
  public final TextView tvAutoLoginContent;

  /**
   * Typed as the android.arch ViewModel base class, so any view model fits, but a subclass must
   * cast it to reach model-specific data.
   */
  @Bindable
  protected ViewModel viewModel;

  protected PopupWindowAutoLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnChange, ImageView ivSuccess, ProgressBar pbRefresh,
      TextView tvAutoLoginContent) {
    // The local field count sizes the base class's table of observed fields, and the subclass sets
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChange = btnChange;
    this.ivSuccess = ivSuccess;
    this.pbRefresh = pbRefresh;
    this.tvAutoLoginContent = tvAutoLoginContent;
  }

  public abstract void setViewModel(@Nullable ViewModel viewModel);

  @Nullable
  public ViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static PopupWindowAutoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupWindowAutoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether root becomes the parent or only supplies layout parameters.
    return ViewDataBinding.<PopupWindowAutoLoginBinding>inflateInternal(inflater, R.layout.popup_window_auto_login, root, attachToRoot, component);
  }

  @NonNull
  public static PopupWindowAutoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupWindowAutoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the popup's root view unattached.
    return ViewDataBinding.<PopupWindowAutoLoginBinding>inflateInternal(inflater, R.layout.popup_window_auto_login, null, false, component);
  }

  public static PopupWindowAutoLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupWindowAutoLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from popup_window_auto_login, since bind resolves by
    // that layout id.
    return (PopupWindowAutoLoginBinding)bind(component, view, R.layout.popup_window_auto_login);
  }
}
