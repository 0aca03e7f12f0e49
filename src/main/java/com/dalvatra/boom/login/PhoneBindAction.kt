/*
 * A function object: invoking it calls AccountApi.bindPhone with the phone number, the code and
 * the listener, unchanged.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.net.auth.AccountApi

/**
 * 取得风控token后用手机号和验证码绑定游客账号
 */
internal class PhoneBindAction(
    private val phoneNumber: String,
    private val verificationCode: String,
    private val listener: CommonListener<*>
) : () -> Unit {

    override fun invoke() {
        AccountApi.instance.bindPhone(phoneNumber, verificationCode, listener)
    }
}
