/*
 * Handles each answer to an order-status query made by a PurchaseBusiness.OrderPoller. On each
 * answer it either ends polling through the poller's callback or posts the poller again after its
 * interval. It shares the poller's mutable retryCount and canceled fields with
 * PurchaseBusiness.cancelOrderQuery.
 */
package com.dalvatra.boom.login

import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.R
import com.dalvatra.boom.ext.showFailToast
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.net.CommonResponse
import com.dalvatra.lib.log.ILogger
import com.dalvatra.lib.net.model.ErrorModel

internal class OrderQueryResponse(private val orderPoller: PurchaseBusiness.OrderPoller) : CommonResponse<Boolean>() {

    override fun onSuccess(commonRes: CommonRes<Boolean>) {
        // cancelOrderQuery sets this flag. A response that arrives late is dropped here, so it can
        // neither trigger the callback nor post the poller again.
        if (orderPoller.canceled) {
            ILogger.getLogger("BOOM").warn("order query already canceled")
            return
        }

        super.onSuccess(commonRes)
        // retryCount counts the answers, so maxRetries is the number of queries: with 3, the first
        // two unsuccessful answers reschedule and the third ends polling.
        orderPoller.retryCount++
        if (null == commonRes.result) {
            // A missing result ends polling at once, whatever the retry budget. The callback's
            // return value is ignored here, so no toast is shown.
            orderPoller.callBack.invoke(commonRes, PurchaseBusiness.STATE_FINISHED)
            return
        }
        if (commonRes.code == 0 && commonRes.result) {
            // The callback's Boolean return says whether it handled the outcome. Returning false
            // makes this class show the default toast itself.
            if (!orderPoller.callBack(commonRes, PurchaseBusiness.STATE_INIT)) {
                showFailToast(Utils.getApp().getString(R.string.paySuccess))
            }

            // The PAY_SUCCESS event is reported even when the callback handled the result.
            OperationEventReporter.onOperationEvent(OperationEvent.PAY_SUCCESS, OperationEventReporter.buildEventMap(0, null))
        } else if (orderPoller.retryCount < orderPoller.maxRetries) {
            // 重试
            ThreadUtils.getMainHandler().postDelayed(orderPoller, orderPoller.intervalMillis)
        } else if (!orderPoller.callBack(commonRes, PurchaseBusiness.STATE_FINISHED)) {
            // This is reached once retryCount has reached maxRetries without a successful answer.
            showFailToast(Utils.getApp().getString(R.string.payFailure))
        }
    }

    /**
     * A failed request is not posted again from here. The callback gets STATE_RETRY with a null
     * response and decides what happens next.
     */
    override fun onFailed(model: ErrorModel?, e: Throwable?) {
        if (orderPoller.canceled) {
            ILogger.getLogger("BOOM").warn("order query already canceled")
            return
        }

        orderPoller.retryCount++
        orderPoller.callBack(null, PurchaseBusiness.STATE_RETRY)
    }

}
