/*
 * Routes the results of the bind-phone and real-name pages back into the login flow. Each known
 * business code hands the original listener to the matching AccountManager or LoginManager step.
 * Any other code is ignored.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.enums.BusinessCode

class PhoneBindResultListener(private val listener: CommonListener<*>,
                              private val type: Int,
                              private val extra: String) : CommonListener<String?> {
    override fun onResult(value: String?, code: Int, message: String) {
        // The same listener instance receives results from both pages, so one branch chain covers
        // the bind-phone codes and the real-name codes.
        if (code == BusinessCode.USER_CLOSE_BIND_PHONE_PAGE.code) {
            //用户关闭绑定手机号
            AccountManager.forwardLoginResult(listener, type, extra)
        } else if (code == BusinessCode.BIND_PHONE_SUCCESS.code) {
            //绑定成功
            AccountManager.forwardRealNameGate(listener, this, type, extra)
        } else if (code == BusinessCode.USER_CLOSE_REAL_NAME_PAGE.code) {
            //用户关闭实名页面
            AccountManager.forwardLoginFailure(listener, type, extra)
        } else if (code == BusinessCode.REAL_NAME_SUCCESS.code) {
            //实名验证通过
            AccountManager.instance.checkAntiAddiction(listener)
        } else if (code == BusinessCode.ACCOUNT_ALREADY_REAL_NAME.code) {
            LoginManager.notifyLoginSuccess(listener)
        }
    }
}
