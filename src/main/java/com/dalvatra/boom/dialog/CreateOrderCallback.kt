/*
 * Handles the create-order response for a CashierDialog. The loading indicator is dismissed first
 * on every path. A null result or non-zero response code logs the order number and shows a failure
 * toast. A success stores the result under "orderInfo" and hands it, with the channel fixed at
 * construction, to dispatchPayment.
 */
package com.dalvatra.boom.dialog

import com.dalvatra.boom.R
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.showFailToast
import com.dalvatra.boom.enums.PurchaseChannel
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.model.CreateOrderRes
import com.dalvatra.boom.utils.DialogHelper
import com.dalvatra.boom.utils.SharedUtils
import com.dalvatra.lib.log.ILogger
import com.blankj.utilcode.util.Utils

/**
 * 创建支付功能的网络访问接口
 */
class CreateOrderCallback(private val dialog: CashierDialog,
                          private val channel: PurchaseChannel) : CommonListener<CommonRes<CreateOrderRes>> {

    override fun onResult(createOrderRes: CommonRes<CreateOrderRes>?, code: Int, message: String) {
        DialogHelper.dismissLoading()

        // Success is judged by the response body's code; the separate code argument is only
        // written to the log.
        if (createOrderRes == null || createOrderRes.code != 0) {
            ILogger.getLogger("BOOM").warn("failed to create order no.:" + dialog.order.cpOrderNo + ",code: $code, message: $message")
            showFailToast(Utils.getApp().getString(R.string.toastOrderCreateError))
            return
        }

        SharedUtils.putObject("orderInfo", createOrderRes.result)

        //订单创建成功时返回的数据
        dialog.dispatchPayment(channel, createOrderRes.result)
    }
}
