/*
 * Routes results from the phone-binding and real-name steps. A successful phone bind starts
 * real-name verification with this same listener, so that step's result comes back to onResult.
 * Close, success and already-verified codes go to the wrapped listener as business codes.
 */
package com.dalvatra.boom

import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchBusinessCode
import com.dalvatra.boom.ext.showFailToast
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.login.RealNameVerifier

class AuthFlowListener internal constructor(private val listener: CommonListener<*>) :
    CommonListener<String> {

    override fun onResult(result: String?, code: Int, message: String) {
        // A code not matched below is dropped, and the wrapped listener is not told.
        when {
            // 手机号授权登录 关闭页面
            code == BusinessCode.USER_CLOSE_BIND_PHONE_PAGE.code -> {
                listener.dispatchBusinessCode(BusinessCode.USER_CLOSE_BIND_PHONE_PAGE)
            }
            // 手机号授权登录成功
            code == BusinessCode.BIND_PHONE_SUCCESS.code -> {
                RealNameVerifier.startRealName(this, 2)
            }
            // 实名认证 关闭页面
            code == BusinessCode.USER_CLOSE_REAL_NAME_PAGE.code -> {
                listener.dispatchBusinessCode(BusinessCode.USER_CLOSE_REAL_NAME_PAGE)
            }
            // 实名认证成功
            code == BusinessCode.REAL_NAME_SUCCESS.code -> {
                // Real-name success is reported outward as the general SUCCESS_CODE, not as
                // REAL_NAME_SUCCESS.
                listener.dispatchBusinessCode(BusinessCode.SUCCESS_CODE)
            }

            code == BusinessCode.ACCOUNT_ALREADY_REAL_NAME.code -> {
                // The toast is shown before the listener is notified.
                showFailToast(Utils.getApp().getString(R.string.toastUserHasBeenAuthenticatedByRealName))
                listener.dispatchBusinessCode(BusinessCode.ACCOUNT_ALREADY_REAL_NAME)
            }
        }
    }

}
