/*
 * Reads the order body from the dialog's purchaseOrderBody argument each time it is invoked.
 */
package com.dalvatra.boom.dialog

import com.dalvatra.boom.model.OrderBody

internal class PurchaseOrderBodyProvider(val dialog: CashierDialog) : Function0<OrderBody> {
    override fun invoke(): OrderBody =
        dialog.arguments!!.getSerializable("purchaseOrderBody") as OrderBody
}
