/*
 * Carries payment parameters returned with an order; every field is nullable, so callers must
 * check whichever fields their payment route uses.
 */
package com.dalvatra.boom.model

class Credential(
    val orderString: String?,

    // ----------------------------------微信
    val wxAppId: String?,
    val partnerid: String?,
    val prepayid: String?,
    val nonceStr: String?,
    val timestamp: String?,
    val sign: String?,
    val codeUrl: String?,

    val iPackage: String?,

    val mwebUrl: String?,

    val redirectUrl: String?,

    /**
     * 二维码url
     */
    val qrCode: String?
): BaseModel()
