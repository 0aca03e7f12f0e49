/*
 * Holds an order-creation result: a payment credential and order details, both nullable.
 */
package com.dalvatra.boom.model

data class CreateOrderRes(

    var credential: Credential?,
    var order: OrderRes? //订单信息
) : BaseModel()
