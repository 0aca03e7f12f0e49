/*
 * Inflates or attaches the real-name authentication dialog layout and exposes its button, two
 * ForceInvalidateEditText inputs, close icon, two input rows and two text views as typed final
 * fields. It also holds a slot for a RealNameAuthenticationViewModel. Every static inflate and
 * bind overload resolves to R.layout.dialog_real_name_authentication. Those without a component
 * argument fill in DataBindingUtil.getDefaultComponent(). DialogRealNameAuthenticationBindingImpl
 * implements setViewModel, so getViewModel returns whatever that setter last stored.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvatra.boom.R;
import com.dalvatra.boom.viewmodel.RealNameAuthenticationViewModel;
import com.dalvatra.boom.widget.ForceInvalidateEditText;

/**
 * The eight view fields are final and set once by the constructor.
 */
public abstract class DialogRealNameAuthenticationBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAuthentication;

  @NonNull
  public final ForceInvalidateEditText etIdNumber;

  @NonNull
  public final ForceInvalidateEditText etRealName;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout realNameLayout;

  @NonNull
  public final LinearLayout idNumberLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  /**
   * Written only through setViewModel. The subclass reads it on each rebind to reach the
   * background field.
   */
  @Bindable
  protected RealNameAuthenticationViewModel viewModel;

  /**
   * Parameter order must match the subclass's super call. Both EditTexts, both LinearLayouts and
   * both TextViews share a type, so a swap would go unnoticed.
   */
  protected DialogRealNameAuthenticationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAuthentication, ForceInvalidateEditText etIdNumber,
      ForceInvalidateEditText etRealName, ImageView ivClose, LinearLayout realNameLayout,
      LinearLayout idNumberLayout, TextView titleText, TextView descriptionText) {
    // The subclass passes 1, matching its single observed background slot.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAuthentication = btnAuthentication;
    this.etIdNumber = etIdNumber;
    this.etRealName = etRealName;
    this.ivClose = ivClose;
    this.realNameLayout = realNameLayout;
    this.idNumberLayout = idNumberLayout;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  /**
   * Null is accepted. The subclass then binds a null background.
   */
  public abstract void setViewModel(@Nullable RealNameAuthenticationViewModel viewModel);

  @Nullable
  public RealNameAuthenticationViewModel getViewModel() {
    return viewModel;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. Otherwise root, when not null,
   * only supplies layout parameters.
   */
  @NonNull
  public static DialogRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRealNameAuthenticationBinding>inflateInternal(inflater, R.layout.dialog_real_name_authentication, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, since the component overload below passes a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogRealNameAuthenticationBinding>inflateInternal(inflater, R.layout.dialog_real_name_authentication, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout instead of inflating a new one.
   */
  public static DialogRealNameAuthenticationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogRealNameAuthenticationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The superclass resolves the binding from the layout id, and this cast relies on that id
    // mapping to this binding type.
    return (DialogRealNameAuthenticationBinding)bind(component, view, R.layout.dialog_real_name_authentication);
  }
}
