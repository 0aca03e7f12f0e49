/*
 * Acts on a guest registration reply. On success it continues with a login request and then
 * notifies DialogHelper; otherwise it forwards the code and message to the listener.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.ext.dispatchCodeMessage
import com.dalvatra.boom.model.ClientLoginRes
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.utils.DialogHelper
import com.dalvatra.lib.log.ILogger

/**
 * 游客登录注册流程监听器
 * 成功时继续登录流程，否则把错误码和信息回调给listener
 */
class GuestRegisterResultListener(private val listener: CommonListener<*>)
    : CommonListener<CommonRes<ClientLoginRes>> {
    override fun onResult(res: CommonRes<ClientLoginRes>?, code: Int, message: String) {
        ILogger.getLogger("BOOM").debug("guest register code: $code, message: $message")
        // Both the success code and a non-null body are required, so a success code with a null
        // body takes the error branch.
        if (code == BusinessCode.SUCCESS_CODE.code && res != null) {
            LoginManager.requestLogin(res, listener)
            DialogHelper.onGuestRegistered()
        } else {
            dispatchCodeMessage(listener, code, message)
        }
    }
}
