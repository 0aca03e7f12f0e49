/*
 * Drives SDK start-up. boomInit sets up logging, ignores calls repeated within one second and
 * posts BoomInitRunnable to the UI thread. initInternal refuses to run while the state is
 * initializing or ready, stores the app identity and environment in BoomConstants, and marks the
 * state as initializing. With UI shown, the privacy-policy check runs first and InitBusinessAction
 * either continues or resets the state; without UI, one-key login is set up and business starts at
 * once. startBusiness runs the given step once a valid oaid is held, and fetches one first if
 * needed.
 */
package com.dalvatra.boom

import android.app.Application
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchBusinessCode
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.library.BoomRuntimeConfig
import com.dalvatra.boom.library.OaidHelper
import com.dalvatra.boom.login.OneKeyLoginHelper
import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.login.PrivacyPolicyHelper
import com.dalvatra.boom.net.HttpHolder
import com.dalvatra.boom.utils.OaidUtils
import com.dalvatra.boom.utils.PropertiesUtils
import com.dalvatra.lib.log.ILogger

abstract class BoomBase(val showUI: Boolean) {

    /**
     * The sandbox flag only picks which properties file and key supply the server base. Either way
     * the value lands in sandboxDomain, and the HTTP config is set after that assignment.
     */
    private fun initEnvironment(application: Application, appId: String, sandbox: Boolean) {
        Utils.init(application)
        if (sandbox) {
            BoomConstants.sandboxDomain =
                    PropertiesUtils.requireInstance("general-config.properties").getProperty(
                        "boom.sandbox"
                    )
        } else {
            BoomConstants.sandboxDomain =
                    PropertiesUtils.requireInstance("boom-config.properties").getProperty(
                        "boom.domain"
                    )
        }
        CommonManager.initHttpConfig(appId)
    }

    /**
     * BOOM初始化
     */
    internal fun initInternal(
        application: Application,
        appId: String,
        key: String,
        channel: String?,
        sandbox: Boolean = false,
        listener: CommonListener<String>
    ) {
        // The status checks come before parameter validation, so a repeat call made during or
        // after start-up never reaches the appId/key check.
        if (BoomRuntimeConfig.require().status == BoomConstants.SdkState.SDK_STATE_INITIALIZING) {
            //正在初始化
            ToastUtils.make().show("正在初始化，请勿重复初始化！！！")
            return
        } else if (BoomRuntimeConfig.require().status == BoomConstants.SdkState.SDK_STATE_READY) {
            //已初始化
            listener.dispatchBusinessCode(BusinessCode.INIT_DUPLICATE)
            return
        }
        // Both appId and key must be non-empty, and TextUtils.isEmpty also treats null as empty.
        // If either is empty, nothing is stored and the status stays as it was.
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(key)) {
            initEnvironment(application, appId, sandbox)
            BoomRuntimeConfig.require().status = BoomConstants.SdkState.SDK_STATE_INITIALIZING
            // A null channel is stored as an empty string.
            BoomRuntimeConfig.require().defaultChannel = channel ?: ""
            BoomConstants.appIdValue = appId
            BoomConstants.appKeyValue = key
            BoomConstants.showUi = showUI
            BoomConstants.sandboxEnabled = sandbox

            if (showUI) {
                // The status is already set to initializing here, so a second init while the
                // privacy check is open gets the toast.
                PrivacyPolicyHelper.checkPrivacyPolicy(InitBusinessAction(this, listener))
            } else {
                OneKeyLoginHelper.instance.init(application)
                startBusiness(BusinessStartAction(listener))
            }
        } else {
            listener.dispatchBusinessCode(BusinessCode.PARAMETER_INVALID)
        }
    }

    /**
     * 上报同意隐私协议事件
     */
    internal fun reportAgreePolicyEvent() {
        OperationEventReporter.onOperationEvent(
            OperationEvent.AGREE_POLICY, OperationEventReporter.buildEventMap(
                0, null, false
            )
        )
    }

    /**
     * 确保oaid就绪后开启业务
     */
    internal fun startBusiness(function: () -> Unit) {
        // The api reset runs on every call and comes before the oaid check, whether or not an oaid
        // is already held.
        HttpHolder.instance.api.reset()
        //如果oaid已取得则直接使用
        if (OaidUtils.isOaidValid(BoomRuntimeConfig.require().oaid))
            function()
        else {
            //oaid取得
            OaidHelper.getInstance().getOaid(Utils.getApp(), StartBusinessCallback(function))
        }
    }

    /**
     * Entry point for subclasses. Logging is set up before the debounce check, so the warning
     * below can use the configured logger.
     */
    protected fun boomInit(
        context: Application,
        appId: String,
        key: String,
        channel: String?,
        sandbox: Boolean = false,
        initListener: CommonListener<String>
    ) {
        //1.初始化日志库
        CommonManager.initLog(context)
        //是否适合做初始化操作
        if (!DebouncingUtils.isValid("init", 1000L)) {
            // If the logger library isn't configured, the warning goes to android.util.Log with
            // the same tag instead.
            if (ILogger.isConfigured())
                ILogger.getLogger(BoomConstants.LOG_TAG).warn("init too much in same time! ignore")
            else
                Log.w(BoomConstants.LOG_TAG, "init too much in same time! ignore")
            return
        }
        ThreadUtils.runOnUiThread(
            BoomInitRunnable(
                this,
                context,
                appId,
                key,
                channel,
                sandbox,
                initListener
            )
        )
    }

}

/**
 * 隐私协议检查结果：通过则开启业务，否则重置初始化状态并回调错误码
 */
internal class InitBusinessAction(
    val base: BoomBase,
    val initListener: CommonListener<String>
) : (Boolean, Boolean, BusinessCode) -> Unit {

    /**
     * When agreed, business starts with an AgreedBusinessAction that carries firstAgree. On
     * refusal the status goes back to NEW, so a later init call is accepted again, and the check's
     * business code is passed to the listener.
     */
    override fun invoke(agreed: Boolean, firstAgree: Boolean, businessCode: BusinessCode) {
        if (agreed) {
            base.startBusiness(AgreedBusinessAction(this, firstAgree))
        } else {
            BoomRuntimeConfig.require().status = BoomConstants.SdkState.SDK_STATE_NEW
            initListener.dispatchBusinessCode(businessCode)
        }
    }
}
