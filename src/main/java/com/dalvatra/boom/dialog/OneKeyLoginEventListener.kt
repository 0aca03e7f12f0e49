/*
 * Handles one-key login results for a OneKeyLoginDialog and unregisters itself on success, close
 * or failure, so each registration handles one outcome. Success also hides the loading indicator
 * and calls dismissDelay; failure only hides the loading indicator.
 */
package com.dalvatra.boom.dialog

import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.utils.DialogHelper

class OneKeyLoginEventListener(private val dialog: OneKeyLoginDialog) : OperationEventReporter.OperationEventListener
{
    override fun onOperationEvent(event: OperationEvent, map: Map<String, Any?>?)
    {
        when (event)
        {
            OperationEvent.ONE_KEY_LOGIN_SUCCESS ->
            {
                DialogHelper.dismissLoading()

                OperationEventReporter.removeListener(this)

                dialog.dismissDelay()
            }
            OperationEvent.CLOSE_PHONE_LOGIN     ->
            {
                // Closing leaves both the loading indicator and the dialog as they are.
                OperationEventReporter.removeListener(this)
            }

            OperationEvent.ONE_KEY_LOGIN_FAILED ->
            {
                OperationEventReporter.removeListener(this)
                DialogHelper.dismissLoading()
            }
            else -> {}
        }
    }
}
