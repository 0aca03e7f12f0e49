/*
 * Completes a phone-number login. On success it saves the login result through LoginResultHandler
 * and then forwards the response to an optional listener. On failure it notifies the listener
 * first and then reports a LOGIN_FAILURE event through AccountApi.handleError.
 */
package com.dalvatra.boom.net.auth

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchError
import com.dalvatra.boom.ext.dispatchResult
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.library.LoginResultHandler
import com.dalvatra.boom.model.ClientLoginRes
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.net.CommonResponse
import com.dalvatra.boom.utils.DensityUtils
import com.dalvatra.lib.net.model.ErrorModel

internal class LoginSaveResponse(
    private val phoneNumber: String,
    private val listener: CommonListener<*>?
) : CommonResponse<ClientLoginRes>() {

    override fun onSuccess(commonRes: CommonRes<ClientLoginRes>) {
        // The base handling runs before the save step, and the listener is called only after
        // handleLoginResult returns.
        super.onSuccess(commonRes)

        if (commonRes.result != null && commonRes.code == 0) {
            // Nothing is saved unless code is 0 and result is non-null. The phone number is masked
            // before it reaches LoginResultHandler as the nickname.
            LoginResultHandler.handleLoginResult(
                commonRes,
                0,
                DensityUtils.maskPhoneNumber(phoneNumber),
                0
            )
        }

        // This runs for every code, so the listener has to check code itself.
        listener?.dispatchResult(commonRes)
    }

    override fun onFailed(model: ErrorModel?, e: Throwable?) {
        listener?.dispatchError(model, e)
        // The listener callback runs before this error handling.
        AccountApi.handleError(model, e, OperationEvent.LOGIN_FAILURE, false, 0)
    }

}
