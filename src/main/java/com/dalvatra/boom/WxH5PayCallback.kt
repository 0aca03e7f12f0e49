/*
 * When invoked, starts an order query for cpOrderNo with the arguments 1000 and 3. The
 * ForwardBooleanCallback wraps this object, whose listener is public.
 */
package com.dalvatra.boom

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.login.PurchaseBusiness

/**
 * 微信H5支付页面关闭后查询订单，结果经[ForwardBooleanCallback]交给[listener]
 */
class WxH5PayCallback(
    private val cpOrderNo: String,
    val listener: CommonListener<String>
) : () -> Unit {

    override fun invoke() {
        PurchaseBusiness.startOrderQuery(cpOrderNo, 1000, 3, ForwardBooleanCallback(this))
    }
}
