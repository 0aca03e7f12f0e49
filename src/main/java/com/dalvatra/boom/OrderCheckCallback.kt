/*
 * Runs after the order parameters are checked. A failed check goes to the listener with the code's
 * JSON result, code and message. A passed check writes the purchase channel onto the order. The
 * order then goes to BoomManager.checkGoodsAndSetAmount when it has a goodsId, or straight to
 * PurchaseBusiness.payOrder when it has none.
 */
package com.dalvatra.boom

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.login.PurchaseBusiness
import com.dalvatra.boom.model.OrderBody

/**
 * 下单前参数检查完成后的回调
 */
class OrderCheckCallback(private val manager: BoomManager,
                         private val listener: CommonListener<String>,
                         private val purchaseChannel: Int) : (BusinessCode, OrderBody?) -> Unit {

    override fun invoke(code: BusinessCode, order: OrderBody?) {
        // Any code other than SUCCESS_CODE is treated as a failure and reported as-is.
        if (code != BusinessCode.SUCCESS_CODE) {
            listener.onResult(code.jsonResult(), code.code, code.message)
        } else {
            // 检查成功后 orderBody 不可能为null
            if (order == null) throw IllegalArgumentException("check params success but order body is null")
            // 支付渠道赋值
            order.purchaseChannel = purchaseChannel
            // 是否需要对订单的商品信息进行配置
            if (order.goodsId != null) {
                manager.checkGoodsAndSetAmount(order, listener)
            } else {
                // Without a goodsId, the order is paid with whatever amount it already carries.
                PurchaseBusiness.payOrder(order, listener)
            }
        }
    }
}
