/*
 * Inverse listener for the upload-log checkbox's two-way binding. On each change it reads the
 * checkbox state from the owning FeedbackViewBindingImpl and writes it into the view model's
 * ObservableBoolean. It keeps only the binding and reads binding.mViewModel on every call, so a
 * view model set after construction is picked up.
 */
package com.dalvatra.boom.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;

import com.dalvatra.boom.viewmodel.FeedbackViewModel;

/**
 * Called when uploadLogCheckBox toggles; copies its state into viewModel.uploadLogEnabled. With no
 * view model or no field, the state stays only in the checkbox.
 */
class UploadLogCheckListener implements InverseBindingListener  {
  @Override
  public void onChange() {
    // Inverse of viewModel.getUploadLogEnabled().get()
    //         is viewModel.getUploadLogEnabled().set((boolean))
    boolean callbackArg_0 = binding.uploadLogCheckBox.isChecked();
    // localize variables for thread safety
    // viewModel.getUploadLogEnabled() != null
    boolean viewModelUploadLogEnabledJavaLangObjectNull = false;
    // viewModel
    FeedbackViewModel viewModel = binding.mViewModel;
    // viewModel.getUploadLogEnabled()
    ObservableBoolean viewModelUploadLogEnabled = null;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    // Both nulls are checked on the local copy, so a view model swapped mid-call is not half-read.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
        viewModelUploadLogEnabled = viewModel.getUploadLogEnabled();
        viewModelUploadLogEnabledJavaLangObjectNull = (viewModelUploadLogEnabled) != (null);
        if (viewModelUploadLogEnabledJavaLangObjectNull) {
            // ObservableBoolean.set notifies only when the value changes, so when the forward
            // binding echoes the same state back, it does not loop.
            viewModelUploadLogEnabled.set(callbackArg_0);
        }
    }
  }
  final FeedbackViewBindingImpl binding;
  /**
   * Takes the Impl type because onChange reads its mViewModel field.
   */
  UploadLogCheckListener(FeedbackViewBindingImpl binding) {
    this.binding = binding;
  }
}
