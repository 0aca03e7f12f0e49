/*
 * Session-login callback after phone binding. It answers through the listener of the owning
 * BindPhoneEventListener and keeps none of its own.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.ext.dispatchBusinessCode
import com.dalvatra.boom.ext.dispatchCodeMessage
import com.dalvatra.boom.ext.isSuccessCode
import com.dalvatra.boom.model.ClientLoginRes
import com.dalvatra.boom.model.CommonRes

/**
 * 绑定手机号后重新会话登录的回调：成功时告知绑定成功，否则回调错误码和信息
 */
internal class BindPhoneCallback(private val owner: BindPhoneEventListener) :
    CommonListener<CommonRes<ClientLoginRes>> {

    override fun onResult(res: CommonRes<ClientLoginRes>?, code: Int, message: String) {
        // A success code with a null body does not count as success; it goes to
        // dispatchCodeMessage with that code.
        if (isSuccessCode(code) && res != null) {
            dispatchBusinessCode(owner.listener, BusinessCode.BIND_PHONE_SUCCESS)
        } else {
            dispatchCodeMessage(owner.listener, code, message)
        }
    }
}
