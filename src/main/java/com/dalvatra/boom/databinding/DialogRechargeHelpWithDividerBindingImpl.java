/*
 * Reuses its parent's constructor and bindings unchanged, so divider at slot 6 is filled by the
 * same mapBindings call when the inflated layout contains it.
 */
package com.dalvatra.boom.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds the portrait dialog_recharge_help, which adds the divider under the title to the views of
 * the landscape file; the slot map of DialogRechargeHelpBindingImpl already holds it.
 */
public class DialogRechargeHelpWithDividerBindingImpl extends DialogRechargeHelpBindingImpl {

  public DialogRechargeHelpWithDividerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
