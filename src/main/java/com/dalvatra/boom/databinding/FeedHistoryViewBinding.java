package com.dalvatra.boom.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvatra.boom.R;
import com.dalvatra.boom.viewmodel.FeedHistoryViewModel;

/**
 * Binding for feed_history_view: the history list, the load-more row with its text and icon, and
 * the title include. The bound variables are a click listener and the view model.
 */
public abstract class FeedHistoryViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final TextView loadMoreText;

  @NonNull
  public final ConstraintLayout loadMoreLayout;

  @NonNull
  public final ImageView loadMoreIcon;

  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected FeedHistoryViewModel mViewModel;

  /**
   * The four views arrive already resolved. The title include is held and registered by the
   * implementation, not here.
   */
  protected FeedHistoryViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView historyList, TextView loadMoreText, ConstraintLayout loadMoreLayout,
      ImageView loadMoreIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyList = historyList;
    this.loadMoreText = loadMoreText;
    this.loadMoreLayout = loadMoreLayout;
    this.loadMoreIcon = loadMoreIcon;
  }

  /**
   * The same listener goes to the load-more row and to the title layout.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Setting the view model makes the implementation observe its loading flag.
   */
  public abstract void setViewModel(@Nullable FeedHistoryViewModel viewModel);

  @Nullable
  public FeedHistoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FeedHistoryViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; the overloads that take a component are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FeedHistoryViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedHistoryViewBinding>inflateInternal(inflater, R.layout.feed_history_view, root, attachToRoot, component);
  }
  @NonNull
  public static FeedHistoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FeedHistoryViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached root that the caller must attach.
    return ViewDataBinding.<FeedHistoryViewBinding>inflateInternal(inflater, R.layout.feed_history_view, null, false, component);
  }
  public static FeedHistoryViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FeedHistoryViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from feed_history_view, because the result is cast to this type.
    return (FeedHistoryViewBinding)bind(component, view, R.layout.feed_history_view);
  }
}
