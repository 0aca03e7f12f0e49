/*
 * Copies the text of the binding's commentEdit into the view model's comment field each time the
 * edit box reports a change, which is the view-to-model half of the comment's two-way binding.
 * FeedbackViewBindingImpl creates one instance per binding and installs it as commentEdit's
 * text-attribute callback, and onChange reads the binding's current view model on every call.
 */
package com.dalvatra.boom.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;

import com.dalvatra.boom.viewmodel.FeedbackViewModel;

class CommentTextListener implements InverseBindingListener {
  @Override
  public void onChange() {
    // Inverse of viewModel.getComment().get()
    //         is viewModel.getComment().set((java.lang.String))
    String callbackArg_0 = TextViewBindingAdapter.getTextString(binding.commentEdit);
    // localize variables for thread safety
    // viewModel
    FeedbackViewModel viewModel = binding.mViewModel;
    // viewModel.getComment()
    ObservableField<String> viewModelComment = null;
    // viewModel.getComment() != null
    boolean viewModelCommentJavaLangObjectNull = false;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    // If no view model is bound yet, or it has no comment field, the typed text is dropped and
    // stored nowhere.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
        viewModelComment = viewModel.getComment();
        viewModelCommentJavaLangObjectNull = (viewModelComment) != (null);
        if (viewModelCommentJavaLangObjectNull) {
            viewModelComment.set(callbackArg_0);
        }
    }
  }
  final FeedbackViewBindingImpl binding;
  CommentTextListener(FeedbackViewBindingImpl binding) {
    this.binding = binding;
  }
}
