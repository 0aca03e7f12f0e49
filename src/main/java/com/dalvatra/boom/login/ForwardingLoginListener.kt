package com.dalvatra.boom.login

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchCodeMessage
import com.dalvatra.boom.ext.isSuccessCode
import com.dalvatra.boom.model.CommonRes

/**
 * Success finishes login using the stored loginRes. A failure with a body goes to promptWithListener. A
 * failure without one reaches the delegate as code and message.
 */
class ForwardingLoginListener(private val delegate: CommonListener<*>) : CommonListener<CommonRes<Boolean>> {

    override fun onResult(result: CommonRes<Boolean>?, code: Int, message: String) {
        if (isSuccessCode(code)) {
            LoginManager.notifyLoginSuccess(delegate)
        } else if (result != null) {
            AccountManager.promptWithListener(code, message, delegate)
        } else {
            dispatchCodeMessage(delegate, code, message)
        }
    }
}
