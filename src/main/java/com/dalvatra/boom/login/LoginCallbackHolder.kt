/*
 * Completes a two-step login. The first envelope waits in this holder until a second call answers,
 * and it is stored only if that answer succeeds.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchCodeMessage
import com.dalvatra.boom.ext.isSuccessCode
import com.dalvatra.boom.library.AutoLoginPopupHelper
import com.dalvatra.boom.model.ClientLoginRes
import com.dalvatra.boom.model.CommonRes

/**
 * 登录成功后会话登录的回调：成功时保存首次登录结果、展示自动登录弹窗，并由[LoginEventListener]继续后续流程；
 * 失败时把错误码和信息回调给[callback]
 */
class LoginCallbackHolder(
    private val bean: CommonRes<ClientLoginRes>,
    val callback: CommonListener<*>,
    private val autoLogin: Boolean
) : CommonListener<CommonRes<ClientLoginRes>> {

    override fun onResult(res: CommonRes<ClientLoginRes>?, code: Int, message: String) {
        if (isSuccessCode(code) && res != null) {
            // Stores the constructor's bean, not res. Here res only supplies the code and message
            // for the popup.
            LoginManager.loginRes = bean
            AutoLoginPopupHelper.showAutoLoginPopup(res.code, res.message, autoLogin)
            // LoginEventListener receives this holder, so it can reach callback when the later
            // event arrives.
            OperationEventReporter.addListener(LoginEventListener(this))
        } else {
            // This branch also runs when the code is a success code but res is null.
            dispatchCodeMessage(callback, code, message)
        }
    }
}
