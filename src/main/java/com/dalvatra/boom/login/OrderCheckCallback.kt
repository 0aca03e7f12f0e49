/*
 * Acts as a function callback after order parameters are checked. Any non-success code is passed
 * straight to the listener. A success code routes the order body to goods purchase or to purchase
 * with login, depending on whether it names a goods id.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.model.OrderBody

internal class OrderCheckCallback(private val listener: CommonListener<String>) : (BusinessCode, OrderBody?) -> Unit {

    override fun invoke(businessCode: BusinessCode, body: OrderBody?) {
        if (businessCode != BusinessCode.SUCCESS_CODE) {
            // The listener receives the code's JSON form plus its numeric code and message, and no
            // purchase starts.
            listener.onResult(businessCode.jsonResult(), businessCode.code, businessCode.message)
            return
        }
        // A success code without a body is treated as a contract break and throws, rather than
        // reporting to the listener.
        if (body == null) throw IllegalArgumentException("check params success but order body is null")
        if (body.goodsId != null) {  // 商品购买
            PurchaseBusiness.purchaseGoods(body, listener)
        } else { // 非商品购买
            PurchaseBusiness.purchaseWithLogin(body, listener)
        }
    }
}
