/*
 * Forwards the one-key login response to LoginManager, choosing the one-key dispatch when the UI
 * is shown and the local dispatch otherwise.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.BoomConstants
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.model.ClientLoginRes
import com.dalvatra.boom.model.CommonRes

/**
 * 一键登录接口回调，根据是否显示界面分发登录结果
 */
class LoginResultListener(private val listener: CommonListener<*>)
    : CommonListener<CommonRes<ClientLoginRes>> {
    override fun onResult(res: CommonRes<ClientLoginRes>?, code: Int, message: String) {
        if (BoomConstants.showUi) {
            LoginManager.dispatchOneKeyLoginResult(res, code, message, listener)
        } else {
            LoginManager.dispatchLocalLoginResult(res, code, message, listener)
        }
    }
}
