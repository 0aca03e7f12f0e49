/*
 * Handles the reply to a verification-code request started by PhoneLoginDialog. It first clears
 * the loading indicator in both outcomes, then reports a success or failure event tagged with the
 * login extra. On success it also opens the code-entry dialog with the owner's phone arguments and
 * registers the owner's login observer, so later login events can close the phone dialog.
 */
package com.dalvatra.boom.dialog

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.enums.GetCodeExtra
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.library.DialogLauncher
import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.utils.DialogHelper
import com.dalvatra.lib.log.ILogger

class GetCodeCallback(private val owner: PhoneLoginDialog) : CommonListener<String> {
    override fun onResult(t: String?, code: Int, msg: String) {
        DialogHelper.hideLoading()
        // Only code 0 counts as success; any other code takes the failure branch and goes into the
        // event map.
        if (code == 0) {
            OperationEventReporter.onOperationEvent(
                OperationEvent.LOGIN_BINDING_GET_CODE_SUCCESS,
                OperationEventReporter.buildEventMap(0, "${t}${owner.binding.etPhoneNumber.text.toString()}", false, GetCodeExtra.LOGIN.extra)
            )
            DialogLauncher.instance.showVerificationCodeInputDialog(PhoneLoginDialog.buildPhoneArguments(owner))
            OperationEventReporter.addListener(PhoneLoginDialog.getEventListener(owner))
        } else {
            OperationEventReporter.onOperationEvent(
                OperationEvent.LOGIN_BINDING_GET_CODE_FAILURE,
                OperationEventReporter.buildEventMap(code, "${t}${owner.binding.etPhoneNumber.text.toString()}", false, GetCodeExtra.LOGIN.extra)
            )
            ILogger.getLogger("BOOM").debug("getVerificationCode failure")
        }
    }
}
