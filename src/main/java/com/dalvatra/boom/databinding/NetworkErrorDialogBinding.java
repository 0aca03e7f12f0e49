/*
 * Ties dialog_network_error to eight typed views: a retry button, the root constraint layout, an
 * icon, four spacers and a description text. Two bindable values live here, the
 * NetworkErrorViewModel and a Boolean selected flag. Each is read through its getter and written
 * only through an abstract setter the subclass implements. The static factories all resolve to
 * R.layout.dialog_network_error and differ only in whether a parent and a custom component are
 * given.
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
import android.widget.Space;
import android.widget.TextView;

import com.dalvatra.boom.R;
import com.dalvatra.boom.viewmodel.NetworkErrorViewModel;

public abstract class NetworkErrorDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ConstraintLayout clNetworkError;

  @NonNull
  public final ImageView ivNetworkError;

  @NonNull
  public final Space spaceTemp1;

  @NonNull
  public final Space spaceTemp2;

  @NonNull
  public final Space spaceTemp3;

  @NonNull
  public final Space spaceTemp4;

  @NonNull
  public final TextView tvNetworkErrorDescription;

  /**
   * Kept here so the subclass can read its background observable during a binding pass; null until
   * the setter runs.
   */
  @Bindable
  protected NetworkErrorViewModel mNetworkErrorViewModel;

  /**
   * The subclass fills this through variable id BR.checked. Its bindings never read it.
   */
  @Bindable
  protected Boolean mSelected;

  /**
   * The parameter order must match the bindings slots the subclass casts: btnRetry 1, clNetworkError 0,
   * ivNetworkError 3, spaces 2, 4, 6, 7, and the description at 5.
   */
  protected NetworkErrorDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRetry, ConstraintLayout clNetworkError, ImageView ivNetworkError, Space spaceTemp1,
      Space spaceTemp2, Space spaceTemp3, Space spaceTemp4, TextView tvNetworkErrorDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.clNetworkError = clNetworkError;
    this.ivNetworkError = ivNetworkError;
    this.spaceTemp1 = spaceTemp1;
    this.spaceTemp2 = spaceTemp2;
    this.spaceTemp3 = spaceTemp3;
    this.spaceTemp4 = spaceTemp4;
    this.tvNetworkErrorDescription = tvNetworkErrorDescription;
  }

  /**
   * The subclass implementation also raises dirty bit 0x4 and schedules a rebind, so the dialog
   * background follows a new model.
   */
  public abstract void setNetworkErrorViewModel(@Nullable NetworkErrorViewModel networkErrorViewModel);

  @Nullable
  public NetworkErrorViewModel getNetworkErrorViewModel() {
    return mNetworkErrorViewModel;
  }

  /**
   * The subclass implementation only stores the value, with no flag and no rebind.
   */
  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  @NonNull
  public static NetworkErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so plain callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NetworkErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and attachToRoot decides whether the inflated tree is added
    // to it.
    return ViewDataBinding.<NetworkErrorDialogBinding>inflateInternal(inflater, R.layout.dialog_network_error, root, attachToRoot, component);
  }

  @NonNull
  public static NetworkErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NetworkErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree; the caller places it in the dialog.
    return ViewDataBinding.<NetworkErrorDialogBinding>inflateInternal(inflater, R.layout.dialog_network_error, null, false, component);
  }

  public static NetworkErrorDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NetworkErrorDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the base class builds for an already inflated view.
    return (NetworkErrorDialogBinding)bind(component, view, R.layout.dialog_network_error);
  }
}
