/*
 * Follows operation events during a real-name flow. START_REAL_NAME submits the ID number and name
 * from the event map. Closing the page or a successful verification is passed to the business
 * listener as a business code, and then this listener unregisters.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchBusinessCode
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.enums.OperationEvent

internal class RealNameEventListener(
    private val listener: CommonListener<*>
) : OperationEventReporter.OperationEventListener {

    override fun onOperationEvent(event: OperationEvent, info: Map<String, Any?>?) {
        when (event) {
            OperationEvent.START_REAL_NAME -> {
                // The map must hold both keys as strings, or the !! or the cast throws.
                RealNameVerifier.submitRealName(
                    info!!["idCardNumber"] as String,
                    info["realName"] as String
                )
            }
            // 关闭实名认证页面
            OperationEvent.CLOSE_REAL_NAME -> {
                dispatchBusinessCode(listener, BusinessCode.USER_CLOSE_REAL_NAME_PAGE)
                OperationEventReporter.removeListener(this)
            }

            // 实名认证成功
            OperationEvent.REAL_NAME_SUCCESS -> {
                dispatchBusinessCode(listener, BusinessCode.REAL_NAME_SUCCESS)
                OperationEventReporter.removeListener(this)
            }

            else -> {}
        }
    }
}
