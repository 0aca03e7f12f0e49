/*
 * Listens one time for a prompt dialog click and turns it into a login or dispatch result for the
 * waiting listener. What happens depends on the business code the prompt was opened for, and on
 * whether the user confirmed or cancelled. After either button it unregisters itself, and it
 * ignores other events.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchCodeMessage
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.enums.OperationEvent

class PromptClickListener(private val code: Int, private val listener: CommonListener<*>, private val message: String) : OperationEventReporter.OperationEventListener {

    override fun onOperationEvent(event: OperationEvent, map: Map<String, Any?>?) {
        when (event) {
            OperationEvent.PROMPT_DIALOG_CLICK_CONFIRM -> {
                // On confirm, both non-real-name reminder codes go back through
                // AccountManager.onLoginResult with the original code and message.
                if (code == BusinessCode.NON_REAL_NAME_USER_REMAINING_TIME_REMINDER.code || code == BusinessCode.NON_REAL_NAME_USER_NO_REMAINING_TIME_IN_LOGIN_REMINDER.code) {
                    AccountManager.instance.onLoginResult(listener, code, message)
                } else if (code == BusinessCode.UNDER_18_YEARS_REMAINING_TIME_REMINDER.code) {
                    LoginManager.notifyLoginSuccess(listener)
                } else {
                    dispatchCodeMessage(listener, code, message)
                }
                // Removing the listener makes it one-shot, so a later prompt can't fire this
                // handler a second time.
                OperationEventReporter.removeListener(this)
            }
            OperationEvent.PROMPT_DIALOG_CLICK_CANCEL -> {
                // On cancel, only the remaining-time reminder still counts as a successful login.
                // The no-remaining-time code goes to dispatchCodeMessage.
                if (code == BusinessCode.NON_REAL_NAME_USER_REMAINING_TIME_REMINDER.code) {
                    LoginManager.notifyLoginSuccess(listener)
                } else {
                    dispatchCodeMessage(listener, code, message)
                }
                OperationEventReporter.removeListener(this)
            }
            else -> {}
        }
    }

}
