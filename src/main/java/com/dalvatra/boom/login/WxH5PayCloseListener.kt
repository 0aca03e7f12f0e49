/*
 * Runs a callback when the WeChat H5 pay page closes, then unregisters, so the callback runs at
 * most once per registration.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.enums.OperationEvent

internal class WxH5PayCloseListener(private val callback: () -> Unit) : OperationEventReporter.OperationEventListener {

    override fun onOperationEvent(event: OperationEvent, map: Map<String, Any?>?) {
        if (event == OperationEvent.CLOSE_WX_H5_PAY_WEB) {
            callback()
            OperationEventReporter.removeListener(this)
        }
    }
}
