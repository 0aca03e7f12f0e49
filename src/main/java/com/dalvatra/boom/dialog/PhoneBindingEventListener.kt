/*
 * Closes the phone-binding dialog when the reporter broadcasts a close or bind-success event, then
 * unregisters itself, so one registration acts at most once. Other events are ignored.
 */
package com.dalvatra.boom.dialog

import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.login.OperationEventReporter

/** 绑定成功或关闭绑定时关闭绑定手机号对话框的事件监听器 */
class PhoneBindingEventListener(
        private val dialog: PhoneNumberBindingDialog): OperationEventReporter.OperationEventListener {

    /** 绑定手机号成功或关闭绑定时，关闭对话框并注销自身 */
    override fun onOperationEvent(event: OperationEvent, params: Map<String, Any?>?) {
        when (event) {
            OperationEvent.CLOSE_BIND_PHONE,
            OperationEvent.BIND_PHONE_SUCCESS -> {
                dialog.dismiss()
                OperationEventReporter.removeListener(this)
            }
            else -> {
            }
        }
    }

}
