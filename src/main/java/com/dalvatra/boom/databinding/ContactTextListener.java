/*
 * An inverse binding listener for a FeedbackViewBindingImpl. On each call it reads contactEdit's
 * current text as a String and stores it in the view model's contact field. It reads mViewModel
 * from the binding at call time, so a view model set after construction is the one written to.
 */
package com.dalvatra.boom.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;

import com.dalvatra.boom.viewmodel.FeedbackViewModel;

/**
 * Called on each contactEdit text change; copies the text into viewModel.contact. With no view
 * model or no contact field, the text stays only in the view.
 */
class ContactTextListener implements InverseBindingListener {
  @Override
  public void onChange() {
    // Inverse of viewModel.getContact().get()
    //         is viewModel.getContact().set((java.lang.String))
    String callbackArg_0 = TextViewBindingAdapter.getTextString(binding.contactEdit);
    // localize variables for thread safety
    // viewModel
    FeedbackViewModel viewModel = binding.mViewModel;
    // viewModel.getContact()
    ObservableField<String> viewModelContact = null;
    // viewModel.getContact() != null
    boolean viewModelContactJavaLangObjectNull = false;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    // Both nulls are checked on the local copy, so a view model swapped mid-call is not half-read.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
        // getContact is called on every change, so a contact field replaced on the view model is
        // the one that gets the text.
        viewModelContact = viewModel.getContact();
        viewModelContactJavaLangObjectNull = (viewModelContact) != (null);
        if (viewModelContactJavaLangObjectNull) {
            viewModelContact.set(callbackArg_0);
        }
    }
  }
  /**
   * Final and set once in the constructor, so each listener serves one binding for its whole life.
   */
  final FeedbackViewBindingImpl binding;
  ContactTextListener(FeedbackViewBindingImpl binding) {
    this.binding = binding;
  }
}
