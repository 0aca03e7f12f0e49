/*
 * Receives the guest registration response and hands it unchanged to LoginManager, together with
 * the caller's listener.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.BoomConstants
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.model.ClientLoginRes
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.lib.log.ILogger

/**
 * 游客登录接口回调，根据是否显示界面分发登录结果
 */
class GuestRegisterListener(private val listener: CommonListener<*>)
    : CommonListener<CommonRes<ClientLoginRes>> {
    override fun onResult(res: CommonRes<ClientLoginRes>?, code: Int, message: String) {
        ILogger.getLogger("BOOM").debug("guest register code: $code, message: $message")
        // Showing the UI picks the guest-specific dispatch. Without UI, the local dispatch shared
        // with auto-login and one-key login applies.
        if (BoomConstants.showUi) {
            LoginManager.dispatchGuestLoginResult(res, code, message, listener)
        } else {
            LoginManager.dispatchLocalLoginResult(res, code, message, listener)
        }
    }
}
