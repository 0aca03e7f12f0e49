/*
 * Handles the answer to a boolean account check before a guest login. A success code with a body
 * leads to AccountApi.loginGuest with the owner's listener; anything else goes to that listener if
 * it is set.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchResult
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.library.BoomRuntimeConfig
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.net.auth.AccountApi
import com.dalvatra.boom.utils.DeviceIdUtils

class AuthResultListener(private val owner: GuestLoginAction) : CommonListener<CommonRes<Boolean>> {

    override fun onResult(result: CommonRes<Boolean>?, code: Int, message: String) {
        when {
            code == BusinessCode.SUCCESS_CODE.code && result != null -> {
                if (!result.result) {
                    // A false result replaces BoomRuntimeConfig's uniqueId with a newly created
                    // one before loginGuest is called; a true result keeps the current id.
                    BoomRuntimeConfig.require().uniqueId = DeviceIdUtils.createUniqueId()
                }
                AccountApi.instance.loginGuest(owner.listener)
            }
            else -> owner.listener?.let { dispatchResult(it, result, code, message) }
        }
    }
}
