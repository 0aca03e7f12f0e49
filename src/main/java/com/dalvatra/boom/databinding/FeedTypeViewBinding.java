/*
 * Abstract binding base for the feed type layout: it exposes the feed type RecyclerView and a
 * bindable click listener whose setter a subclass supplies. Static inflate and bind methods all
 * end in ViewDataBinding calls for R.layout.feed_type_view. They use DataBindingUtil's default
 * component unless one is passed.
 */
package com.dalvatra.boom.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvatra.boom.R;

public abstract class FeedTypeViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView feedTypeList;

  @Bindable
  protected View.OnClickListener clickListener;

  protected FeedTypeViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView feedTypeList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedTypeList = feedTypeList;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  @NonNull
  public static FeedTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // attachToRoot decides whether the new root is added to root or root only supplies layout
    // parameters.
    return (FeedTypeViewBinding)ViewDataBinding.<FeedTypeViewBinding>inflateInternal(inflater, R.layout.feed_type_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FeedTypeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so nothing is attached.
    return (FeedTypeViewBinding)ViewDataBinding.<FeedTypeViewBinding>inflateInternal(inflater, R.layout.feed_type_view, null, false, bindingComponent);
  }

  public static FeedTypeViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedTypeViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Meant for a view already inflated from feed_type_view; the result is cast to this type.
    return (FeedTypeViewBinding)bind(bindingComponent, view, R.layout.feed_type_view);
  }
}
