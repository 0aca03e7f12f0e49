/*
 * Runs SDK start-up as a chain of requests whose callbacks call back into this object, and each
 * step passes on the caller's listener. A failed step can show the network-error dialog and rerun
 * itself through RetryChoiceListener. On success the runtime config status is set to ready, and a
 * reported failure sets it back to new. Each outcome is also sent as an INIT_SUCCESS or
 * INIT_FAILURE operation event.
 */
package com.dalvatra.boom.login

import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.BoomConstants
import com.dalvatra.boom.CommonManager
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchBusinessCode
import com.dalvatra.boom.ext.dispatchCodeMessage
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.library.BoomRuntimeConfig
import com.dalvatra.boom.library.DialogLauncher
import com.dalvatra.boom.library.NetMobSecManager
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.model.SystemConfigRes
import com.dalvatra.boom.net.ApiEndpoint
import com.dalvatra.boom.net.auth.AccountApi
import com.dalvatra.lib.net.NetClient
import com.dalvatra.lib.net.request.RequestParams

/**
 * 负责SDK的初始化工作。
 */
object BoomInitializer {

    /**
     * These step tags use the same numbers that RetryChoiceListener switches on: 0 reruns
     * initAndroid, 1 reruns requestSystemConfig and 2 reruns requestPrivacyPolicy.
     */
    private const val STEP_CHANNEL_CONFIG = 0
    private const val STEP_SYSTEM_CONFIG = 1
    private const val STEP_PRIVACY_POLICY = 2

    /**
     * 初始化SDK。
     *
     * @param listener 监听SDK初始化结果
     */
    fun <T> init(listener: CommonListener<T>) {
        initAndroid(listener)
    }

    internal fun <T> initAndroid(listener: CommonListener<T>) {
        // First step of the chain. BaseInitCallback calls requestChannelConfig on success.
        CommonManager.initAndroid(BaseInitCallback(listener))
    }

    internal fun <T> requestChannelConfig(listener: CommonListener<T>) {
        AccountManager.instance.loginByChannel(
            BoomRuntimeConfig.channel,
            ConfirmResultListener(listener)
        )
    }

    internal fun <T> requestSystemConfig(listener: CommonListener<T>) {
        // SystemConfigCallback either finishes init through handleSystemConfig or reports the
        // failure, and it can also offer a retry of this step.
        AccountApi.instance.initConfig(SystemConfigCallback(listener))
    }

    fun <T> requestPrivacyPolicy(listener: CommonListener<T>) {
        RequestParams().apply {
            put("appId", BoomConstants.appSecretValue)
            put("phoneType", "1")
        }.run {
            NetClient.request(ApiEndpoint.PRIVACY_POLICY, this, PrivacyPolicyResponse(listener))
        }
    }

    internal fun <T> displayRetryPrompt(listener: CommonListener<T>, taskTag: Int) {
        // The dialog shows first, and then a listener waits for RETRY_REQUEST_CONFIG. That
        // listener removes itself on the event, so each prompt reruns the step only once.
        DialogLauncher.instance.showNetworkErrorDialog()
        OperationEventReporter.addListener(RetryChoiceListener(taskTag, listener))
    }

    internal fun <T> handleSystemConfig(
        res: CommonRes<SystemConfigRes>,
        listener: CommonListener<T>
    ) {
        // NetMobSecManager is initialized only when yidunMode is 0. In both cases onInitSuccess
        // runs straight after this call.
        if (res.result.yidunMode == 0) {
            NetMobSecManager.get().init(Utils.getApp(), NetMobSecInitCallback)
        }
        onInitSuccess(listener)
    }

    private fun <T> onInitSuccess(listener: CommonListener<T>) {
        // 2：初始化成功
        BoomRuntimeConfig.require().status = BoomConstants.SdkState.SDK_STATE_READY
        dispatchBusinessCode(listener, BusinessCode.SUCCESS_CODE)
        OperationEventReporter.onOperationEvent(
            OperationEvent.INIT_SUCCESS,
            OperationEventReporter.buildEventMap(BusinessCode.SUCCESS_CODE.code, null, false)
        )
    }

    internal fun <T> reportInitFailure(
        originCode: Int,
        desire: Int,
        message: String,
        listener: CommonListener<T>?
    ) {
        // A null listener, as SystemConfigCallback passes before its retry prompt, only sends the
        // event. Status is then left unchanged and the caller is not told. The listener receives
        // desire as its code, while the event carries originCode.
        if (listener != null) {
            // 0：初始化失败
            BoomRuntimeConfig.require().status = BoomConstants.SdkState.SDK_STATE_NEW
            dispatchCodeMessage(listener, desire, message)
        }
        OperationEventReporter.onOperationEvent(
            OperationEvent.INIT_FAILURE,
            OperationEventReporter.buildEventMap(originCode, message, false)
        )
    }
}
