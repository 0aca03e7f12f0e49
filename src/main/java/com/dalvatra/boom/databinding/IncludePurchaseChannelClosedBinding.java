/*
 * Gives typed access to the retry button, container, loading image and description text of the
 * include_purchase_channel_closed layout. It declares no view model, so the binding carries no
 * model data. Inflate overloads without a component forward DataBindingUtil's default component to
 * the deprecated ones, which call inflateInternal with the layout id, and bind wraps a view
 * already built from that layout. The subclass constructor decides which inflated view goes into
 * each field.
 */
package com.dalvatra.boom.databinding;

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
import android.widget.TextView;

import com.dalvatra.boom.R;

public abstract class IncludePurchaseChannelClosedBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ConstraintLayout clChannelClosed;

  @NonNull
  public final ImageView orderLoadingImage;

  @NonNull
  public final TextView descriptionText;

  protected IncludePurchaseChannelClosedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnRetry, ConstraintLayout clChannelClosed,
      ImageView orderLoadingImage, TextView descriptionText) {
    // The subclass passes 0, since it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.clChannelClosed = clChannelClosed;
    this.orderLoadingImage = orderLoadingImage;
    this.descriptionText = descriptionText;
  }

  @NonNull
  public static IncludePurchaseChannelClosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludePurchaseChannelClosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is returned
    // unattached.
    return ViewDataBinding.<IncludePurchaseChannelClosedBinding>inflateInternal(inflater, R.layout.include_purchase_channel_closed, root, attachToRoot, component);
  }

  @NonNull
  public static IncludePurchaseChannelClosedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludePurchaseChannelClosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: null parent and attachToRoot false.
    return ViewDataBinding.<IncludePurchaseChannelClosedBinding>inflateInternal(inflater, R.layout.include_purchase_channel_closed, null, false, component);
  }

  public static IncludePurchaseChannelClosedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludePurchaseChannelClosedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind resolves by this layout id, so the cast holds only for a view from
    // include_purchase_channel_closed.
    return (IncludePurchaseChannelClosedBinding)bind(component, view, R.layout.include_purchase_channel_closed);
  }
}
