/*
 * Runs the account flows: channel, phone-code, token, cached-session and guest login, phone
 * binding, identity checks and logout. Empty required inputs go back to the listener as
 * PARAMETER_INVALID, and no request is made. Valid calls either go straight to AccountApi or pass
 * an action object to CommonManager.getWatchManTokenAndCatchException along with the same
 * listener. After login, onLoginResult picks phone binding, real-name verification or plain
 * success from loginRealNameVerify and the stored registerType. The public forward and prompt
 * methods give other classes access to the private result handlers. logout clears the session
 * state that later calls read.
 */
package com.dalvatra.boom.login

import android.text.TextUtils
import com.dalvatra.boom.CommonManager
import com.dalvatra.boom.R
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.dialog.CommonPromptDialog
import com.dalvatra.boom.ext.dispatchBusinessCode
import com.dalvatra.boom.ext.dispatchCodeMessage
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.library.BoomRuntimeConfig
import com.dalvatra.boom.library.DialogLauncher
import com.dalvatra.boom.net.HttpHolder
import com.dalvatra.boom.net.auth.AccountApi
import com.dalvatra.boom.utils.SharedUtils

internal object AccountManager {

    @JvmField
    val instance = this

    /**
     * 三方账号登录，自有账号登录
     */
    fun <T> loginByChannel(channel:String,listener: CommonListener<T>?) {
        // The channel cannot be null here, so only an empty string takes this path.
        if(TextUtils.isEmpty(channel)){
            listener?.dispatchBusinessCode(BusinessCode.PARAMETER_INVALID)
            return
        }
        // The listener is passed through unchanged, so AccountApi delivers both success and
        // failure.
        AccountApi.instance.activate(channel, listener)
    }

    fun <T> checkToken(callback: CommonListener<T>?) {
        // Makes the same call as loginWithCachedToken, but skips its empty-token check.
        CommonManager.getWatchManTokenAndCatchException(callback, CachedTokenLoginAction(callback))
    }

    fun logout() {
        // Clearing openId and token makes a later loginWithCachedToken see no session and report
        // LOGIN_FAILED_EMPTY_TOKEN.
        BoomRuntimeConfig.require().openId = ""
        BoomRuntimeConfig.require().token = ""
        SharedUtils.removeKey("isGetPhoneInfoSuccess")
        // Removing registerType makes onLoginResult read the default 0 until a new value is
        // stored.
        SharedUtils.removeKey("registerType")
        SharedUtils.removeKey("nickName")
        // Clears headers, cookies and cache on the shared HttpHolder client, so later requests
        // start without this account's HTTP state.
        HttpHolder.instance.httpClient.clearHeaders()
        HttpHolder.instance.httpClient.clearCookies()
        HttpHolder.instance.httpClient.clearCache()
        OperationEventReporter.flushAndStop()
        // 退出登录下线app，防沉迷定时服务停止
        AntiAddictionManager.stopTimer()
        BoomRuntimeConfig.require().isInitialized = false
    }

    /** session方式登录 */
    fun <T> loginWithCachedToken(listener: CommonListener<T>?) {
        // An empty token means there is no cached session. The listener gets
        // LOGIN_FAILED_EMPTY_TOKEN and no request is made.
        if (!TextUtils.isEmpty(BoomRuntimeConfig.require().token)) {
            CommonManager.getWatchManTokenAndCatchException(listener, CachedTokenLoginAction(listener))
        } else {
            listener?.dispatchCodeMessage(BusinessCode.LOGIN_FAILED_EMPTY_TOKEN.code,
                    BusinessCode.LOGIN_FAILED_EMPTY_TOKEN.message)
        }
    }

    /** 发送验证码 */
    fun sendVerificationCode(phoneNumber: String?, listener: CommonListener<String>?) {
        // TextUtils.isEmpty returns true for null, so the !! below only runs on a non-empty
        // string.
        if (TextUtils.isEmpty(phoneNumber)) {
            listener?.dispatchBusinessCode(BusinessCode.PARAMETER_INVALID)
            return
        }
        AccountApi.instance.sendVerificationCode(phoneNumber!!, listener)
    }

    fun authorizeLoginStateWithPhoneNumber(phoneNumber: String?, loginState: String?, listener: CommonListener<String>?) {
        // Both values must be non-empty. Otherwise the code below calls onResult directly with
        // jsonResult() and the PARAMETER_INVALID code and message.
        if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(loginState)) {
            AccountApi.instance.loginByPhone(phoneNumber!!, loginState!!, listener)
            return
        }
        listener?.onResult(BusinessCode.PARAMETER_INVALID.jsonResult(),
                BusinessCode.PARAMETER_INVALID.code, BusinessCode.PARAMETER_INVALID.message)
    }

    /**
     * 手机号验证码登录
     */
    fun <T> loginByPhoneCode(phoneNumber: String, verificationCode: String, listener: CommonListener<T>) {
        // The listener is non-null here, so the error is dispatched without a null check.
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(verificationCode)) {
            listener.dispatchCodeMessage(BusinessCode.PARAMETER_INVALID.code, BusinessCode.PARAMETER_INVALID.message)
            return
        }
        CommonManager.getWatchManTokenAndCatchException(listener,
                PhoneCodeLoginAction(phoneNumber, verificationCode, listener))
    }

    /** token 登录 */
    fun <T> loginWithToken(token: String, callback: CommonListener<T>) {
        if (TextUtils.isEmpty(token)) {
            callback.dispatchCodeMessage(BusinessCode.PARAMETER_INVALID.code,
                    BusinessCode.PARAMETER_INVALID.message)
            return
        }
        CommonManager.getWatchManTokenAndCatchException(callback, TokenLoginListener(token, callback))
    }

    fun <T> verifyToken(token: String, listener: CommonListener<T>) {
        if (TextUtils.isEmpty(token)) {
            listener.dispatchCodeMessage(BusinessCode.PARAMETER_INVALID.code,
                    BusinessCode.PARAMETER_INVALID.message)
            return
        }
        CommonManager.getWatchManTokenAndCatchException(listener, TokenVerifyListener(token, listener))
    }

    /**
     * 校验验证码和手机号，绑定手机号
     */
    fun <T> bindPhoneNumber(phoneNumber: String, verificationCode: String, listener: CommonListener<T>) {
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(verificationCode)) {
            listener.dispatchBusinessCode(BusinessCode.PARAMETER_INVALID)
            return
        }
        CommonManager.getWatchManTokenAndCatchException(listener,
                PhoneBindAction(phoneNumber, verificationCode, listener))
    }

    /** 游客登录（校验游客标识后登录） */
    fun <T> registerGuest(listener: CommonListener<T>?) {
        CommonManager.getWatchManTokenAndCatchException(listener, GuestLoginAction(listener))
    }

    /** 实名认证 */
    fun verifyIdentity(idCardNumber: String?, realName: String?, listener: CommonListener<String>?) {
        if (TextUtils.isEmpty(idCardNumber) || TextUtils.isEmpty(realName)) {
            listener?.dispatchBusinessCode(BusinessCode.PARAMETER_INVALID)
            return
        }
        AccountApi.instance.verifyIdentity(idCardNumber!!, realName!!, listener)
    }

    fun <T> checkAntiAddiction(callback: CommonListener<T>) {
        // A switch value of 0 first asks the server for the remaining anti-addiction time through
        // ForwardingLoginListener. Any other value goes straight to onLoginResult with code 0 and
        // an empty message.
        if (BoomRuntimeConfig.require().systemConfig.antiAddictionSwitch == 0) {
            AccountApi.instance.getAntiAddictionRemain(ForwardingLoginListener(callback))
        } else {
            onLoginResult(callback)
        }
    }

    fun checkRealNameAuth(callback: () -> Unit) {
        val preferences = SharedUtils.getCurrentAccountPreferences()
        // The reminder flag is read from the current account's preferences. If it is set, or
        // real-name verification at login is off (0), the callback runs at once. Otherwise the
        // identity status is fetched first.
        if (SharedUtils.getBoolean("hasRealNameAuthenticationRemind", false, preferences)
                || BoomRuntimeConfig.require().systemConfig.loginRealNameVerify == 0) {
            callback()
        } else {
            AccountApi.instance.getIdentityStatus(FallbackLoginListener(callback))
        }
    }

    /**
     * Only registers a PromptClickListener with OperationEventReporter; no dialog is opened here.
     */
    private fun <T> showPrompt(code: Int, message: String, listener: CommonListener<T>) {
        OperationEventReporter.addListener(
                PromptClickListener(code, listener, message))
    }

    /**
     * code and serverMessage travel only inside PhoneBindResultListener. The direct
     * notifyLoginSuccess branch does not use them.
     */
    internal fun <T> onLoginResult(callback: CommonListener<T>,
                                   code: Int = 0,
                                   serverMessage: String = "") {
        val systemConfig = BoomRuntimeConfig.require().systemConfig
        val registerType = SharedUtils.getInt("registerType", 0)
        val isGuest = BoomRuntimeConfig.require().isGuestMode
        val isGuestIdentity = systemConfig.guestIdentity == 1
        val phoneCallback = PhoneBindResultListener(callback, code, serverMessage)
        // Example: mode 0 with registerType 1 and not guest mode asks to bind a phone with a
        // prompt. Mode 0 with registerType 0 reports success at once. A mode outside 0, 1 and 2
        // matches no branch, and nothing is called.
        when (systemConfig.loginRealNameVerify) {
            // Mode 0 checks the runtime isGuestMode flag. Modes 1 and 2 check the guestIdentity
            // config value instead.
            0 -> if (registerType == 1 && !isGuest) {
                PhoneBinder.requestBindPhone(phoneCallback, 0,
                        showPrompt = true)
            } else {
                LoginManager.notifyLoginSuccess(callback)
            }
            1 -> if (registerType == 1 && !isGuestIdentity) {
                PhoneBinder.requestBindPhone(phoneCallback, 0,
                        showPrompt = true)
            } else {
                RealNameVerifier.startRealName(phoneCallback, 0)
            }
            // Same as mode 1 except that the phone binder gets showPrompt = false.
            2 -> if (registerType == 1 && !isGuestIdentity) {
                PhoneBinder.requestBindPhone(phoneCallback, 0,
                        showPrompt = false)
            } else {
                RealNameVerifier.startRealName(phoneCallback, 0)
            }
        }
    }

    /**
     * Code 0 or the non-real-name remaining-time reminder code counts as success. Any other code,
     * for example 1, reports USER_ABANDON_LOGIN.
     */
    fun <T> forwardLoginResult(identityCallback: CommonListener<T>, code: Int = 0, message: String = "") {
        handleLoginResult(identityCallback, code, message)
    }

    fun <T> forwardLoginFailure(identityCallback: CommonListener<T>, code: Int = 0, message: String = "") {
        notifyLoginFailure(identityCallback, code, message)
    }

    private fun showRealNameDialog(callback: (() -> Unit)? = null) {
        // The last argument, 3, is the same prompt code that RealNameRemindListener passes to
        // PromptCodeChecker.
        val bundle = CommonPromptDialog.createArgument(-100,
                R.string.friendlyPromptTitle,
                R.string.realNameAuthenticationInfoIsExisted,
                3)
        DialogLauncher.instance.showCommonPromptDialog(bundle)
        // The listener is added after the dialog is shown. It removes itself once a matching click
        // arrives.
        OperationEventReporter.addListener(RealNameRemindListener(callback))
    }

    fun <T> forwardRealNameGate(listener: CommonListener<T>, realNameCallback: CommonListener<*>, code: Int = 0, message: String = "") {
        handleRealNameGate(listener, realNameCallback, code, message)
    }

    /**
     * 未开启登录实名时按结果码回调，否则进入实名认证
     */
    private fun <T> handleRealNameGate(listener: CommonListener<T>, realNameCallback: CommonListener<*>, code: Int = 0, message: String = "") {
        // With real-name verification off, the result code decides between success and
        // USER_ABANDON_LOGIN. With it on, the code is ignored and verification starts with
        // realNameCallback.
        if (BoomRuntimeConfig.require().systemConfig.loginRealNameVerify == 0) {
            if (code == 0 || code == BusinessCode.NON_REAL_NAME_USER_REMAINING_TIME_REMINDER.code)
                LoginManager.notifyLoginSuccess(listener)
            else
                listener.dispatchBusinessCode(BusinessCode.USER_ABANDON_LOGIN)
        } else
            RealNameVerifier.startRealName(realNameCallback, 0)
    }

    fun handleRealNameRemind(callback: (() -> Unit)) {
        showRealNameDialog(callback)
    }

    fun <T> promptWithListener(code: Int, message: String, listener: CommonListener<T>) {
        showPrompt(code, message, listener)
    }

    private fun <T> handleLoginResult(identityCallback: CommonListener<T>, code: Int = 0, message: String = "") {
        if (code == 0 || code == BusinessCode.NON_REAL_NAME_USER_REMAINING_TIME_REMINDER.code)
           LoginManager.notifyLoginSuccess(identityCallback)
        else
            identityCallback.dispatchBusinessCode(BusinessCode.USER_ABANDON_LOGIN)
    }

    private fun <T> notifyLoginFailure(listener: CommonListener<T>, code: Int = 0, message: String = "") {
        if (code == 0 || code == BusinessCode.NON_REAL_NAME_USER_REMAINING_TIME_REMINDER.code)
            LoginManager.notifyLoginSuccess(listener)
        else
            listener.dispatchBusinessCode(BusinessCode.USER_ABANDON_LOGIN)
    }

    fun requestToken(callback: CommonListener<String>?) {
        // Despite the method name, this requests the identity status, and the callback gets that
        // response.
        AccountApi.instance.getIdentityStatus(callback)
    }

}
