/*
 * A function object: invoking it sends orderBody as a request body to the create-order endpoint.
 * The CreateOrderResponse receives this holder, which is how it reaches the public listener.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.model.OrderBody
import com.dalvatra.boom.net.ApiEndpoint
import com.dalvatra.lib.net.NetClient

/**
 * 取得风控token后创建订单，结果经[CreateOrderResponse]交给[listener]
 */
class CreateOrderHolder(private val orderBody: OrderBody, val listener: CommonListener<*>) : () -> Unit {

    override fun invoke() {
        NetClient.requestWithBody(ApiEndpoint.RECHARGE_CREATE_ORDER, orderBody.toParamBody(), CreateOrderResponse(this))
    }
}
