/*
 * Order result model: the request's fields plus order number, status, creation and payment times
 * and client IP.
 */
package com.dalvatra.boom.model

data class OrderRes(
    val amount: Int,
    val body: String?,
    val cpOrderNo: String?,
    val createTime: Long,
    val openId: String?,
    val orderNo: String?,
    val orderStatus: Int,
    val payTime: Long,
    val purchaseChannel: Int,
    val subject: String?,
    val clientIp: String?
) : BaseModel() {

}
