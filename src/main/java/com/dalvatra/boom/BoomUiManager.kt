/*
 * Exposes the SDK's UI-driven entry points as a lazily created singleton, mostly handing work to
 * dialogs, PurchaseBusiness and account helpers and showing a loading indicator while requests
 * run. Public login calls pass through a private login, which debounces for 2 seconds and then
 * posts a LoginRunnable to the UI thread. loginInternal holds the readiness check, the
 * anti-addiction start, the loading indicator and the INVOKE_LOGIN report, in that order, before
 * LoginManager.login runs. closeAccount and identityStatus both go through
 * CommonManager.getWatchManTokenAndCatchException, each pairing an action with a listener for the
 * result.
 */
package com.dalvatra.boom

import android.app.Application
import android.util.Log

import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.ThreadUtils
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchBusinessCode
import com.dalvatra.boom.ext.showFailToast
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.library.BoomRuntimeConfig
import com.dalvatra.boom.library.BoomSkinConfig
import com.dalvatra.boom.library.DialogLauncher
import com.dalvatra.boom.login.AccountManager
import com.dalvatra.boom.login.AntiAddictionManager
import com.dalvatra.boom.login.LoginManager
import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.login.PhoneChangeFlow
import com.dalvatra.boom.login.PhoneBinder
import com.dalvatra.boom.login.PurchaseBusiness
import com.dalvatra.boom.login.RealNameVerifier
import com.dalvatra.boom.utils.DialogHelper
import com.dalvatra.boom.utils.SharedUtils
import com.dalvatra.lib.log.ILogger

import kotlin.jvm.JvmStatic

/**
 * [BoomUiManager]
 *
 *
 * 带UI的接口
 *
 *
 */
class BoomUiManager : BoomBase(true) {

    /**
     * 初始化SDK
     * <br></br>
     * @param context 上下文
     * @param appId   申请的 appid
     * @param key     appkey
     * @param channel 渠道
     * @param sandbox 是否使用沙箱环境
     * @param initListener 初始后回调
     */
    fun init(context: Application, appId: String, key: String, channel: String?, sandbox: Boolean = false, initListener: CommonListener<String>) {
        // The channel comes from the caller, may be null, and is passed to BoomBase as given.
        super.boomInit(context, appId, key, channel, sandbox, initListener)
    }

    /**
     * When the SDK is not ready, LOGIN_FAILED_NOT_INIT is dispatched before any loading indicator
     * or statistics start.
     */
    internal fun loginInternal(loginListener: CommonListener<String>) {
        // 状态 2 为初始化完成
        if (BoomRuntimeConfig.require().status != BoomConstants.SdkState.SDK_STATE_READY) {
            loginListener.dispatchBusinessCode(BusinessCode.LOGIN_FAILED_NOT_INIT)
            return
        }
        // 开始防沉迷统计
        AntiAddictionManager.instance.startStatistics()
        DialogHelper.showLoading() // 显示Loading

        OperationEventReporter.onOperationEvent(OperationEvent.INVOKE_LOGIN, OperationEventReporter.buildEventMap(BusinessCode.SUCCESS_CODE.code, null, false))
        LoginManager.login(loginListener)
    }


    /**
     *
     * 本地登录
     */
    fun localLogin(loginListener: CommonListener<String>) {
        // A local login, with the login view left closable.
        login(true, true, loginListener)
    }

    /**
     * 登录
     *
     * @param loginViewCanClose  登录界面是否可关闭
     * @param loginListener 登录反馈
     */
    fun login(loginViewCanClose: Boolean = true, loginListener: CommonListener<String>) {
        // A non-local login; loginViewCanClose defaults to true.
        login(false, loginViewCanClose, loginListener)
    }

    private fun login(local: Boolean = false, loginViewCanClose: Boolean = true, loginListener: CommonListener<String>) {
        // DebouncingUtils keeps a 2000 ms window under the key "login". A call 500 ms after an
        // accepted one is dropped with only a warning and no listener callback, while a call 2000
        // ms or more later passes.
        if (!DebouncingUtils.isValid("login", 2000)) {
            // Logs through ILogger when it has been configured, and otherwise through
            // android.util.Log; both use the tag BOOM.
            if (ILogger.isConfigured())
                ILogger.getLogger("BOOM").warn("login too much in same time! ignore")
            else
                Log.w("BOOM", "login too much in same time! ignore")
            return
        }

        // The login work is posted to the UI thread and carries this manager, both flags and the
        // listener.
        ThreadUtils.runOnUiThread(LoginRunnable(this, local, loginViewCanClose, loginListener))
    }

    fun logout() {
        AccountManager.instance.logout()
    }

    /**
     * 注册公共事件监听
     *
     * @param commonListener
     */
    fun registerCommonEventListener(commonListener: CommonListener<String>) {
        CommonManager.registerCommonEventListener(commonListener)
    }

    /**
     * 用户更换手机号
     * @param commonListener 回调
     */
    fun phoneChange(commonListener: CommonListener<String>) {
        PhoneChangeFlow.checkPhoneChangeWithUi(commonListener)
    }

    /**
     * 销户
     */
    fun closeAccount() {
        DialogHelper.showLoading() // 显示Loading

        // The same listener is passed directly and inside CloseAccountAction.
        val listener = PromptResultListener()
        CommonManager.getWatchManTokenAndCatchException(listener, CloseAccountAction(listener))
    }

    /**
     *
     * 购买价格
     * @param amount        金额
     * @param body          商品描述信息
     * @param cpOrderNo     游戏订单
     * @param subject       商品名称
     * @param listener      下单回调
     */
    fun purchase(amount: Int, body: String, cpOrderNo: String, subject: String, listener: CommonListener<String>) {
        // Amount purchase with no goods id and a count of 1; the subject is passed through
        // unchanged.
        PurchaseBusiness.createOrderWithListener(null, 1, amount, body, cpOrderNo, subject, listener)
    }

    /**
     *
     * 购买商品
     *
     * @param goodsId       商品id
     * @param goodsCount    商品数量
     * @param body          商品描述信息
     * @param cpOrderNo     游戏订单
     * @param listener      下单回调
     */
    fun purchase(goodsId: String, goodsCount: Int, body: String, cpOrderNo: String, listener: CommonListener<String>) {
        // Goods purchase with a null amount and an empty subject string.
        PurchaseBusiness.createOrderWithListener(goodsId, goodsCount, null, body, cpOrderNo, "", listener)
    }

    /**
     *
     * 获取渠道id
     */
    val channel: String
        get() = BoomRuntimeConfig.channel

    /**
     * 反馈
     */
    fun feedBack(listener: CommonListener<String>) {
        // When the SDK is not ready, only a toast appears: the listener is never called and no
        // dialog opens.
        if (BoomRuntimeConfig.require().status != BoomConstants.SdkState.SDK_STATE_READY) {
            showFailToast("未初始化，请先初始化")
            return
        }
        DialogLauncher.instance.showDialog("FeedBackView", null)
        // A FeedbackEventListener wrapping the caller's listener is added to
        // OperationEventReporter after the dialog is requested.
        OperationEventReporter.addListener(FeedbackEventListener(listener))
    }

    /**
     *
     * 获取 app 皮肤设置
     */
    val boomSkinConfig: BoomSkinConfig
        get() = BoomSkinConfig.instance

    /**
     * 实名认证弹窗
     * @param listener
     */
    fun showRealNameAuthenticationDialog(listener: CommonListener<String>) {
        // A guestIdentity of 1 allows guests to verify; registerType is read from SharedUtils and
        // is 0 when absent.
        var guestMayVerify = BoomRuntimeConfig.require().systemConfig.guestIdentity == 1 // 游客可以实名认证
        val register = SharedUtils.getInt("registerType", 0)
        val authListener = AuthFlowListener(listener)
        // For example, registerType 1 with guestIdentity 0 goes to phone binding first, while
        // registerType 0, or guestIdentity 1, goes straight to real-name verification. Both paths
        // share one AuthFlowListener and pass 2.
        if (register == 1 && !guestMayVerify) { // 手机注册，且游客不能实名认证
            PhoneBinder.instance.requestBindPhone(authListener, 2, false)
        } else {
            RealNameVerifier.startRealName(authListener, 2)
        }
    }

    /**
     * 获取实名认证状态
     */
    fun identityStatus(listener: CommonListener<String>?) {
        DialogHelper.showLoading()

        // The action keeps the caller's listener, which may be null. A failure to get the token
        // also goes through ForwardingListener, which dismisses the loading.
        val action = IdentityStatusAction(listener)

        // ForwardingListener reads action.listener only when a result arrives, so with a null
        // listener the result just dismisses the loading indicator.
        CommonManager.getWatchManTokenAndCatchException(ForwardingListener(action), action)
    }

    companion object {

        /**
         * Same double-checked lazy creation as BoomManager.instance, but locked on BoomUiManager's
         * class.
         */
        @Volatile
        @JvmStatic
        var instance: BoomUiManager? = null
            get() {
                if (field == null) {
                    synchronized(BoomUiManager::class.java) {
                        if (field == null) {
                            field = BoomUiManager()
                        }
                    }
                }
                return field
            }

        /**
         * The getter never leaves the field null, so instance!! succeeds.
         */
        @Synchronized
        fun get(): BoomUiManager = instance!!
    }
}
