/*
 * Adds nothing to the portrait class; the constructor passes straight through, so slot maps, dirty
 * bits and executeBindings are shared, and any change to the portrait mapping applies here too.
 */
package com.dalvatra.boom.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds the landscape dialog_cashier. That file holds the same views, tags and ids as the portrait
 * one, laid out side by side, so the portrait binding's slot map serves it unchanged.
 */
public class DialogCashierBindingLandImpl extends DialogCashierBindingImpl {

  public DialogCashierBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
