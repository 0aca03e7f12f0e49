/*
 * Receives the auto-login response and hands it, with its code and message, to LoginManager, which
 * passes the outcome on to the wrapped listener.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.BoomConstants
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.model.ClientLoginRes
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.lib.log.ILogger

/**
 * 自动登录接口回调，根据是否显示界面分发登录结果
 */
class AutoLoginListener(private val listener: CommonListener<*>)
    : CommonListener<CommonRes<ClientLoginRes>> {
    override fun onResult(res: CommonRes<ClientLoginRes>?, code: Int, message: String) {
        ILogger.getLogger("BOOM").debug("auto login code: $code, message: $message")
        // With the UI shown, the auto-login dispatch runs. Otherwise the local dispatch runs, the
        // same one the guest and one-key listeners use without UI.
        if (BoomConstants.showUi) {
            LoginManager.dispatchAutoLoginResult(res, code, message, listener)
        } else {
            LoginManager.dispatchLocalLoginResult(res, code, message, listener)
        }
    }
}
