package com.dalvatra.boom.enums

/**
 * 购买渠道
 */
enum class PurchaseChannel(
    /**
     * 用于上传到服务器的支付渠道
     */
    val value: String,
    /**
     * sdk内部使用的支付渠道标志位
     */
    val code: Int
) {
    /**
     * 支付宝支付
     */
    ALI_APP("ali_app", 1),

    /**
     * 微信App支付
     */
    WX_APP("wx_app", 2),

    /**
     * 微信h5支付
     */
    WX_H5("wx_h5", 4),

    /**
     * 微信扫码支付
     */
    WX_SC("wx_sc", 5),

    /**
     * 支付宝扫码支付
     */
    ALI_SC("ali_sc", 6)
}
