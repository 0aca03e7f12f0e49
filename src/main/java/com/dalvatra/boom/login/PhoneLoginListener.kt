/*
 * Routes a phone login response to LoginManager, together with the phone number it was made for.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.BoomConstants
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.model.ClientLoginRes
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.lib.log.ILogger

/**
 * 手机号登录接口回调，根据是否显示界面分发登录结果
 */
class PhoneLoginListener(
    private val phoneNumber: String,
    private val callback: CommonListener<*>
) : CommonListener<CommonRes<ClientLoginRes>> {

    override fun onResult(res: CommonRes<ClientLoginRes>?, code: Int, message: String) {
        ILogger.getLogger("BOOM").debug("phone login code: $code, message: $message")
        // With the UI shown, the phone-specific dispatch runs. Otherwise it uses the cached-login
        // dispatch rather than the local dispatch the other login listeners use.
        if (BoomConstants.showUi) {
            LoginManager.dispatchPhoneLoginResult(phoneNumber, res, code, message, callback)
        } else {
            LoginManager.dispatchCachedLoginResult(phoneNumber, res, code, message, callback)
        }
    }
}
