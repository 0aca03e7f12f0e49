/*
 * After the goods configuration for an order arrives, sets the order's count and amount and hands
 * the order to PurchaseBusiness.payOrder; failed or missing responses go to the listener instead.
 */
package com.dalvatra.boom

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchResult
import com.dalvatra.boom.login.PurchaseBusiness
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.model.GoodsConfigRes
import com.dalvatra.boom.model.OrderBody

/**
 * 获取到订单的商品配置后设置商品的数量和价格
 */
class OrderAmountListener(private val order: OrderBody,
                          private val listener: CommonListener<String>
) : CommonListener<CommonRes<GoodsConfigRes>> {

    override fun onResult(res: CommonRes<GoodsConfigRes>?, code: Int, errorMsg: String) {
        if (res != null){
            if (res.code == 0) {
                // goodsType 0 forces the count to 1, so the amount equals the unit price; other
                // types keep the count the order already has.
                if (res.result.goodsType == 0) {
                    order.goodsCount = 1
                }
                // The amount is in fen: for example, priceFen 150 with goodsCount 3 gives 450.
                order.amount = res.result.priceFen * order.goodsCount
                PurchaseBusiness.payOrder(order, listener)
            } else {
                dispatchResult(listener, res)
            }
        } else {
            // With no response, the code and error message are forwarded with a null result.
            listener.onResult(null, code, errorMsg)
        }
    }

}
