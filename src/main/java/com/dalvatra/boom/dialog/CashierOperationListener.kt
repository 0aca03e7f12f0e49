/*
 * Reacts once to the cashier prompt dialog. Events whose params fail the prompt-code check for 5
 * are ignored. Confirm unregisters the listener and starts a WX_SC purchase on the owning
 * CashierDialog, while cancel only unregisters it.
 */
package com.dalvatra.boom.dialog

import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.enums.PurchaseChannel
import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.utils.PromptCodeChecker

/***  收银台操作监听器 */
class CashierOperationListener(private val dialog: CashierDialog) : OperationEventReporter.OperationEventListener {
    override fun onOperationEvent(operationEvent: OperationEvent, params: Map<String, Any?>?) {
        // 通过提示码过滤，只处理本监听器对应的提示框事件
        if (!PromptCodeChecker.checkPromptCode(5, params)) return

        if (operationEvent == OperationEvent.PROMPT_DIALOG_CLICK_CONFIRM) {
            // Unregistering before starting the purchase means later confirm events no longer
            // reach this listener; any other event type leaves it registered.
            OperationEventReporter.removeListener(this)
            dialog.startPurchase(PurchaseChannel.WX_SC)
        } else if (operationEvent == OperationEvent.PROMPT_DIALOG_CLICK_CANCEL) {
            OperationEventReporter.removeListener(this)
        }
    }
}
