/*
 * Coordinates phone binding. requestBindPhone either shows a prompt dialog or fetches phone info
 * directly, and in both cases registers a BindPhoneEventListener. That listener later calls back
 * into bindPhone, bindOneKeyToken or fetchPhoneInfo, which submit to AccountManager with result
 * listeners that publish events back through OperationEventReporter.
 */
package com.dalvatra.boom.login

import android.os.Bundle
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.library.DialogLauncher

internal object PhoneBinder {

    /**
     * Exposes the object itself as a static field, so Java callers can use PhoneBinder.instance.
     */
    @JvmField
    val instance = this

    fun bindPhone(phone: String, code: String) {
        submitPhoneCode(phone, code)
    }

    fun bindOneKeyToken(token: String) {
        submitOneKeyToken(token)
    }

    /**
     * 绑定手机：[showPrompt]为true时先弹出提示窗口，否则直接获取手机号信息；
     * 绑定结果通过[businessCallback]回调。
     */
    fun requestBindPhone(businessCallback: CommonListener<*>, scene: Int, showPrompt: Boolean) {
        // With showPrompt set, phone info is not fetched here. The flow waits for the
        // ROUTE_TO_BIND_PHONE_PAGE event, which makes the listener call fetchPhoneInfo.
        if (showPrompt) {
            val bundle = Bundle()
            bundle.putInt("realNameVerifyScene", scene)
            DialogLauncher.showGuestLoginPromptDialog(bundle)
        } else {
            fetchPhoneInfo(scene)
        }
        // Each call adds another listener. Repeated calls without a close or success event leave
        // several listeners registered, each reacting to the same events.
        OperationEventReporter.addListener(BindPhoneEventListener(scene, businessCallback))
    }

    /** 通过一键登录SDK获取手机号信息，结果交由[BindingPhoneInfoListener]处理。 */
    fun fetchPhoneInfo(scene: Int, callback: ((processed: Boolean) -> Unit)? = null) {
        // callback is optional and goes to BindingPhoneInfoListener together with scene.
        val phoneInfoCallback = BindingPhoneInfoListener(scene, callback)
        OneKeyLoginManager.getInstance().getPhoneInfo(phoneInfoCallback)
    }


    private fun submitPhoneCode(phone: String, code: String) {
        // The phone number doubles as the failure-message suffix in BindPhoneCodeListener.
        AccountManager.bindPhoneNumber(phone, code, BindPhoneCodeListener(phone))
    }

    private fun submitOneKeyToken(token: String) {
        AccountManager.verifyToken(token, OneKeyBindListener())
    }
}
