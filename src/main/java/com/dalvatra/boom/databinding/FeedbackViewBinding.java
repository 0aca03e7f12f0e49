/*
 * Declares the typed face of the feedback form layout: final handles to its rows, labels, edit
 * boxes, picture list, checkbox and commit button, plus three bindable variables (a click
 * listener, a FeedbackViewModel.Companion helper and the FeedbackViewModel itself). Concrete
 * subclasses implement the setters, read the variables in their own executeBindings and fill the
 * view fields through this constructor, so their argument order must match. The static inflate and
 * bind overloads all resolve to R.layout.feed_back_view and pass the default DataBindingUtil
 * component when none is given.
 */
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvatra.boom.R;
import com.dalvatra.boom.viewmodel.FeedbackViewModel;
import com.dalvatra.boom.widget.ForceInvalidateEditText;

public abstract class FeedbackViewBinding extends ViewDataBinding {
  @NonNull
  public final View categoryDivider;
  @NonNull
  public final TextView categoryStar;
  @NonNull
  public final TextView categoryLabel;
  @NonNull
  public final ConstraintLayout categoryRow;
  @NonNull
  public final TextView categoryValue;
  @NonNull
  public final ImageView categoryArrow;
  @NonNull
  public final TextView commentLabel;
  /**
   * Shows the formatted character count of the comment, and it is refreshed whenever the comment
   * changes.
   */
  @NonNull
  public final TextView commentCount;
  @NonNull
  public final ConstraintLayout commentRow;
  /**
   * The comment edit box: FeedbackViewBindingImpl sets its text from the view model's comment and
   * writes edits back through CommentTextListener.
   */
  @NonNull
  public final ForceInvalidateEditText commentEdit;
  @NonNull
  public final Button commitButton;
  @NonNull
  public final TextView contactLabel;
  @NonNull
  public final ForceInvalidateEditText contactEdit;
  @NonNull
  public final TextView picsLabel;
  @NonNull
  public final TextView picsHint;
  @NonNull
  public final TextView timeLabel;
  @NonNull
  public final ConstraintLayout timeRow;
  @NonNull
  public final TextView timeValue;
  @NonNull
  public final ImageView timeArrow;
  @NonNull
  public final TextView picCount;
  @NonNull
  public final RecyclerView picsList;
  @NonNull
  public final View timeDivider;
  @NonNull
  public final TextView timeStar;
  @NonNull
  public final CheckBox uploadLogCheckBox;

  /**
   * FeedbackViewBindingImpl puts one listener on the category, time and comment rows, the commit
   * button and the title bar, so a handler can tell these clicks apart only by the View it
   * receives.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Formats the timestamp shown in timeValue; while it is null, FeedbackViewBindingImpl sets the
   * time text to null.
   */
  @Bindable
  protected FeedbackViewModel.Companion mFeedbackHelper;

  /**
   * Source of every observable the form shows; when it is null, FeedbackViewBindingImpl falls back
   * to null text, false flags and a timestamp of 0.
   */
  @Bindable
  protected FeedbackViewModel mViewModel;

  protected FeedbackViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View categoryDivider, TextView categoryStar, TextView categoryLabel,
      ConstraintLayout categoryRow, TextView categoryValue, ImageView categoryArrow,
      TextView commentLabel, TextView commentCount, ConstraintLayout commentRow,
      ForceInvalidateEditText commentEdit, Button commitButton, TextView contactLabel,
      ForceInvalidateEditText contactEdit, TextView picsLabel, TextView picsHint,
      TextView timeLabel, ConstraintLayout timeRow, TextView timeValue, ImageView timeArrow,
      TextView picCount, RecyclerView picsList, View timeDivider, TextView timeStar,
      CheckBox uploadLogCheckBox) {
    // _localFieldCount sizes the base class's table of observed fields; FeedbackViewBindingImpl
    // passes 6.
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryDivider = categoryDivider;
    this.categoryStar = categoryStar;
    this.categoryLabel = categoryLabel;
    this.categoryRow = categoryRow;
    this.categoryValue = categoryValue;
    this.categoryArrow = categoryArrow;
    this.commentLabel = commentLabel;
    this.commentCount = commentCount;
    this.commentRow = commentRow;
    this.commentEdit = commentEdit;
    this.commitButton = commitButton;
    this.contactLabel = contactLabel;
    this.contactEdit = contactEdit;
    this.picsLabel = picsLabel;
    this.picsHint = picsHint;
    this.timeLabel = timeLabel;
    this.timeRow = timeRow;
    this.timeValue = timeValue;
    this.timeArrow = timeArrow;
    this.picCount = picCount;
    this.picsList = picsList;
    this.timeDivider = timeDivider;
    this.timeStar = timeStar;
    this.uploadLogCheckBox = uploadLogCheckBox;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @Nullable
  public FeedbackViewModel.Companion getFeedbackHelper() {
    return mFeedbackHelper;
  }

  public abstract void setFeedbackHelper(@Nullable FeedbackViewModel.Companion feedbackHelper);

  public abstract void setViewModel(@Nullable FeedbackViewModel viewModel);

  @Nullable
  public FeedbackViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FeedbackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedbackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every inflate path ends here or in the parentless twin below, so R.layout.feed_back_view is
    // the only layout these factories produce.
    return ViewDataBinding.<FeedbackViewBinding>inflateInternal(inflater, R.layout.feed_back_view, parent, attachToParent, component);
  }

  @NonNull
  public static FeedbackViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedbackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the caller is responsible for placing the returned root.
    return ViewDataBinding.<FeedbackViewBinding>inflateInternal(inflater, R.layout.feed_back_view, null, false, component);
  }

  public static FeedbackViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedbackViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FeedbackViewBinding)bind(component, view, R.layout.feed_back_view);
  }
}
