/*
 * Wraps the one-key login SDK in three jobs. It runs SDK init once per process through a flag,
 * fetches phone info with an optional shortcut from a stored success flag, and reports a fetch's
 * outcome as a CL_GET_PHONE_INFO operation event.
 */
package com.dalvatra.boom.login

import android.content.Context
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.enums.ClGetPhoneInfoExtra
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.enums.PhoneExtra
import com.dalvatra.boom.utils.SharedUtils
import com.dalvatra.lib.log.ILogger

/**
 * 一键登录帮助类
 */
object OneKeyLoginHelper {

    /**
     * Exposes the object as a static field, so Java callers can reach it as
     * OneKeyLoginHelper.instance.
     */
    @JvmField
    val instance = this

    /**
     * 初始化标志位，避免重复初始化
     */
    var isInitialized = false

    /**
     * 初始化
     */
    fun init(context: Context) {
        if (isInitialized) {
            ILogger.getLogger("BOOM").warn("already initialized")
            return
        }
        // Set before the SDK call, so any later init call returns early even if this one did not
        // succeed.
        isInitialized = true
        OneKeyLoginManager.getInstance().init(context, "YOUR_SHANYAN_APP_ID", OneKeyLoginInitListener)
    }

    /**
     * 获取伪码，回调是否成功
     * 若forceRequest为false且本地记录上次获取成功，则直接回调true；否则调用接口获取
     */
    fun fetchPhoneInfo(forceRequest: Boolean = true, block: ((Boolean) -> Unit)? = null) {
        // With forceRequest false, a stored true flag short-circuits to block(true) without
        // contacting the SDK. A false or missing flag falls through to a real request.
        if (!forceRequest) {
            val isGetPhoneInfoSuccess = SharedUtils.getBoolean("isGetPhoneInfoSuccess", false)
            ILogger.getLogger("BOOM").debug("isGetPhoneInfoSuccess is = $isGetPhoneInfoSuccess")
            if (isGetPhoneInfoSuccess) {
                block?.invoke(true)
                return
            }
        }

        // The listener gets block as-is, which may be null.
        OneKeyLoginManager.getInstance().getPhoneInfo(PhoneInfoListener(block))
    }

    /**
     * 上报一键登录获取伪码信息结果
     */
    fun reportPhoneInfo(phoneExtra: PhoneExtra, isSuccess: Boolean) {
        // The map carries the success code, null, false, the phone extra, and a SUCCESS or FAIL
        // extra picked from isSuccess.
        val map = OperationEventReporter.buildEventMap(
            BusinessCode.SUCCESS_CODE.code,
            null,
            false,
            phoneExtra.extra,
            (if (isSuccess) ClGetPhoneInfoExtra.SUCCESS else ClGetPhoneInfoExtra.FAIL).extra
        )
        OperationEventReporter.onOperationEvent(OperationEvent.CL_GET_PHONE_INFO, map)
    }
}
