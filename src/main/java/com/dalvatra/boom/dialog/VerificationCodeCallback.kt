/*
 * Handles the reply to a code request from PhoneNumberBindingDialog. It always hides the loading
 * indicator first, then reports success or failure, with the entity joined to the typed number.
 * Only code 0 counts as success: the code-input dialog then opens with the dialog's argument
 * bundle, and the dialog's eventListener is registered so a later bind success or close dismisses
 * the binding dialog.
 */
package com.dalvatra.boom.dialog

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.enums.GetCodeExtra
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.library.DialogLauncher
import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.utils.DialogHelper
import com.dalvatra.lib.log.ILogger

class VerificationCodeCallback(private val dialog: PhoneNumberBindingDialog) : CommonListener<String> {

    override fun onResult(entity: String?, code: Int, message: String) {
        DialogHelper.hideLoading()
        if (code == 0) {
            // A null entity is joined as the text "null" in front of the phone number.
            OperationEventReporter.onOperationEvent(
                    OperationEvent.LOGIN_BINDING_GET_CODE_SUCCESS,
                    OperationEventReporter.buildEventMap(
                            code, entity + dialog.binding.etPhoneNumber.text.toString(),
                            false, GetCodeExtra.BINDING.extra)
            )
            /* 将手机号等参数传递给验证码输入对话框 */
            DialogLauncher.instance.showVerificationCodeInputDialog(dialog.buildArgsBundle())
            OperationEventReporter.addListener(dialog.eventListener)
        } else {
            OperationEventReporter.onOperationEvent(
                    OperationEvent.LOGIN_BINDING_GET_CODE_FAILURE,
                    OperationEventReporter.buildEventMap(
                            code, entity + dialog.binding.etPhoneNumber.text.toString(),
                            false, GetCodeExtra.BINDING.extra)
            )
            ILogger.getLogger("BOOM").debug("getVerificationCode failure")
        }
    }
}
