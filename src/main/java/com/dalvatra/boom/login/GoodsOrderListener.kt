/*
 * Uses the goods-config result to fill in the order's amount and subject, then starts
 * purchaseWithLogin. Non-zero codes and null results go back to the original listener.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchResult
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.model.GoodsConfigRes
import com.dalvatra.boom.model.OrderBody
import com.dalvatra.boom.utils.DialogHelper

/**
 * 查询支付商品
 */
internal class GoodsOrderListener(
        private val order: OrderBody,
        private val listener: CommonListener<*>)
    : CommonListener<CommonRes<GoodsConfigRes>> {

    override fun onResult(res: CommonRes<GoodsConfigRes>?, code: Int, message: String) {
        // The dialog is dismissed before any branch, so every outcome closes it.
        DialogHelper.dismiss()
        if (res != null) {
            if (res.code == 0) {
                order.apply {
                    // Example: goodsType 0 forces the count to 1. Any other type keeps the count,
                    // so priceFen 600 with count 3 gives amount 1800 and subject "name*3".
                    if (res.result.goodsType == 0)
                        goodsCount = 1
                    amount = res.result.priceFen * goodsCount
                    subject = "${res.result.goodsName}*${goodsCount}"
                }
                PurchaseBusiness.purchaseWithLogin(order, listener)
            } else
                listener.dispatchResult(res)
        } else
            listener.onResult(null, code, message)
    }
}
