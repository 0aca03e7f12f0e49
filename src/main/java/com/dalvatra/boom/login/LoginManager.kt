/*
 * Runs the login flows and reports their results. login() picks a path from the stored token and
 * guest mode: with no token it goes to prepareChuanglanLogin, in guest mode to a local guest
 * registration, and otherwise to a cached-token login. The internal dispatch*Result methods each
 * take a login response, code and message. On success most of them go on to requestLogin, which
 * starts a further cached-token login through LoginCallbackHolder, while the local and cached
 * variants store loginRes and finish at once through notifyLoginSuccess. Depending on the flow, a
 * failure clears the token, reports an operation event, shows a toast or hands the code to the
 * callback.
 */
package com.dalvatra.boom.login

import android.os.Bundle
import android.text.TextUtils
import com.dalvatra.boom.BoomConstants
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchCodeMessage
import com.dalvatra.boom.ext.dispatchResult
import com.dalvatra.boom.ext.isSuccessCode
import com.dalvatra.boom.ext.showFailToast
import com.dalvatra.boom.enums.LoginStyle
import com.dalvatra.boom.enums.LoginSuccessExtra
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.enums.RegisterSuccessExtra
import com.dalvatra.boom.library.BoomRuntimeConfig
import com.dalvatra.boom.library.DialogLauncher
import com.dalvatra.boom.model.ClientLoginRes
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.model.SystemConfigRes
import com.dalvatra.boom.utils.DialogHelper
import com.dalvatra.lib.log.ILogger

object LoginManager {

    /**
     * Set by the local-login and direct phone-login success paths, and by LoginCallbackHolder once
     * the follow-up cached-token login succeeds. notifyLoginSuccess always hands out whatever is
     * stored here.
     */
    var loginRes: CommonRes<ClientLoginRes>? = null

    /**
     * With no token, the one-key or phone-dialog flow runs. With a token in guest mode, a local
     * guest registration runs. Otherwise the cached token is used.
     */
    fun login(callback: CommonListener<*>) {
        ILogger.getLogger("BOOM").info("start login")
        // TextUtils.isEmpty is true for a null or empty token. dispatchLocalLoginResult and
        // dispatchAutoLoginResult set the token to an empty string on failure, so the next login()
        // call takes this branch.
        if (TextUtils.isEmpty(BoomRuntimeConfig.require().token)) {
            DialogHelper.instance.close()
            prepareChuanglanLogin(callback)
        } else {
            if (BoomRuntimeConfig.require().isGuestMode) {
                ILogger.getLogger("BOOM").info("local mode, local login")
                localLogin(callback)
            } else {
                //自动登录
                ILogger.getLogger("BOOM").info("none local mode, auto login")
                autoLogin(callback)
            }
        }
    }

    /**
     * Success needs both a success code and a non-null res, and the follow-up login runs with
     * autoLogin false. On failure the listener is never called; there is only a toast for negative
     * codes and the ONE_KEY_LOGIN_FAILED event.
     */
    internal fun dispatchOneKeyLoginResult(res: CommonRes<ClientLoginRes>?, code: Int, message: String, listener: CommonListener<*>) {
        if (isSuccessCode(code) && res != null) {
            OperationEventReporter.onOperationEvent(OperationEvent.ONE_KEY_LOGIN_SUCCESS)
            requestLogin(res, listener, false)
        } else {
            // Example: code -1 shows message in a toast, while a failing code of 0 or more is only
            // reported as an event.
            if (code < 0) {
                showFailToast(message)
            }
            OperationEventReporter.onOperationEvent(OperationEvent.ONE_KEY_LOGIN_FAILED)
        }
    }

    /**
     * Makes the same AccountManager.registerGuest call as guestLogin, but the result goes through
     * GuestRegisterResultListener instead of GuestRegisterListener.
     */
    fun localLogin(callback: CommonListener<*>) {
        AccountManager.instance.registerGuest(GuestRegisterResultListener(callback))
    }

    /**
     * Unlike dispatchPhoneLoginResult, success here stores the response and finishes at once with no
     * follow-up token login. Failure is passed on to the callback, and phoneNumber is appended to
     * the reported reason.
     */
    internal fun dispatchCachedLoginResult(phoneNumber: String, bean: CommonRes<ClientLoginRes>?, code: Int,
                                         message: String, callback: CommonListener<*>) {
        if (isSuccessCode(code) && bean != null) {
            loginRes = bean
            notifyLoginSuccess(callback)
        } else {
            // Example: message "timeout" and phoneNumber "555" give the reason "timeout555", with
            // no separator. Because useCache is false, the event list is uploaded at once if
            // PHONE_LOGIN_FAILED has uploadEvent set.
            OperationEventReporter.onOperationEvent(OperationEvent.PHONE_LOGIN_FAILED,
                    OperationEventReporter.buildEventMap(code, "$message$phoneNumber", false))
            dispatchCodeMessage(callback, code, message)
        }
    }

    /**
     * Makes the same loginWithCachedToken call as requestLogin, but wraps the callback in
     * AutoLoginListener rather than LoginCallbackHolder.
     */
    fun autoLogin(callback: CommonListener<*>) {
        AccountManager.instance.loginWithCachedToken(AutoLoginListener(callback))
    }

    fun guestLogin(callback: CommonListener<*>) {
        AccountManager.instance.registerGuest(GuestRegisterListener(callback))
    }

    /**
     * phoneNumber is the one passed in by phoneLogin, so the reported reason is the message
     * followed by the number. The callback hears nothing on failure.
     */
    internal fun dispatchPhoneLoginResult(phoneNumber: String, bean: CommonRes<ClientLoginRes>?, code: Int,
                           message: String, callback: CommonListener<*>) {
        if (isSuccessCode(code) && bean != null) {
            OperationEventReporter.onOperationEvent(OperationEvent.PHONE_LOGIN_SUCCESS)
            requestLogin(bean, callback, false)
        } else {
            if (code < 0) {
                showFailToast(message)
            }
            OperationEventReporter.onOperationEvent(OperationEvent.PHONE_LOGIN_FAILED,
                    OperationEventReporter.buildEventMap(code, "$message$phoneNumber", false))
        }
    }

    /**
     * Here code is the text passed to loginByPhoneCode, not a result code; phoneNumber is sent
     * with it and also kept in PhoneLoginListener.
     */
    fun phoneLogin(callback: CommonListener<*>, phoneNumber: String, code : String) {
        AccountManager.instance.loginByPhoneCode(phoneNumber, code, PhoneLoginListener(phoneNumber, callback))
    }

    /**
     * bean is not sent with the request; it travels in LoginCallbackHolder together with callback
     * and the autoLogin flag. Only dispatchAutoLoginResult passes true.
     */
    internal fun requestLogin(bean: CommonRes<ClientLoginRes>, callback: CommonListener<*>,
                             autoLogin: Boolean = false) {
        AccountManager.instance.loginWithCachedToken(
                LoginCallbackHolder(bean, callback, autoLogin))
    }

    /**
     * Uses the token given here, not the one in BoomRuntimeConfig, and routes the result through
     * LoginResultListener.
     */
    fun tokenLogin(callback: CommonListener<*>, token: String) {
        AccountManager.instance.loginWithToken(token, LoginResultListener(callback))
    }

    /**
     * Failure clears token, which login() checks, before the code reaches the listener.
     */
    internal fun dispatchLocalLoginResult(res: CommonRes<ClientLoginRes>?, code: Int, msg: String, listener: CommonListener<*>) {
        if (isSuccessCode(code) && res != null) {
            // loginRes must be set before notifyLoginSuccess, because that method hands the stored
            // value, not res, to the listener.
            loginRes = res
            notifyLoginSuccess(listener)
        } else {
            BoomRuntimeConfig.require().token = ""
            dispatchCodeMessage(listener, code, msg)
        }
    }

    /**
     * Works like the one-key path: success reports GUEST_LOGIN_SUCCESS and runs the follow-up
     * login, while failure shows a toast only for negative codes and never calls the listener.
     */
    internal fun dispatchGuestLoginResult(res: CommonRes<ClientLoginRes>?, code: Int, msg: String, listener: CommonListener<*>) {
        if (isSuccessCode(code) && res != null) {
            OperationEventReporter.onOperationEvent(OperationEvent.GUEST_LOGIN_SUCCESS)
            requestLogin(res, listener, false)
        } else {
            if (code < 0) {
                showFailToast(msg)
            }
            OperationEventReporter.onOperationEvent(OperationEvent.GUEST_LOGIN_FAILED)
        }
    }

    internal fun dispatchAutoLoginResult(loginBean: CommonRes<ClientLoginRes>?, code: Int, message: String, callback: CommonListener<*>) {
        // On success the follow-up login carries autoLogin true. On failure the token is cleared
        // first, so later login() calls skip auto login, and the no-token flow starts without the
        // dialog close that login() does.
        if (isSuccessCode(code) && loginBean != null) {
            //自动登录
            requestLogin(loginBean, callback, true)
            // Runs once requestLogin returns, whatever the follow-up login's outcome.
            DialogHelper.instance.close()
        } else {
            BoomRuntimeConfig.require().token = ""
            prepareChuanglanLogin(callback)
        }
    }

    fun <T> notifyLoginSuccess(callback: CommonListener<T>?) {
        // Set before dispatch, and even when callback is null, so the flag is already true when
        // the callback runs.
        BoomRuntimeConfig.require().isInitialized = true
        if (callback != null) {
            // Hands over loginRes as stored, null included.
            dispatchResult(callback, loginRes)
        }
        // The anti-addiction timer starts only when BoomConstants.showUi is true; the callback is
        // notified either way.
        if (BoomConstants.showUi) {
            AntiAddictionManager.instance.startTimer()
        }
    }

    /**
     * The default systemConfig is read at each call. Every call adds a new LoginEventHandler
     * whichever branch runs, so repeated calls register several handlers.
     */
    internal fun prepareChuanglanLogin(listener: CommonListener<*>,
                                      res: SystemConfigRes = BoomRuntimeConfig.require().systemConfig) {
        // Checks the loginStyle of the given res, which by default is the current systemConfig.
        if (res.loginStyle.contains(LoginStyle.CHUANGLAN.value)) {
            ILogger.getLogger("BOOM").debug("start getPhoneInfo")
            // LoginPhoneInfoCallback is a fixed object that is not tied to listener; listener
            // takes part in this flow only through the LoginEventHandler added below.
            OneKeyLoginHelper.instance.fetchPhoneInfo(false, LoginPhoneInfoCallback)
        } else {
            DialogHelper.instance.close()
            ILogger.getLogger("BOOM").debug("systemConfig not contains chuanglan type")
            val bundle = Bundle()
            // The phone-login dialog receives isGetChuanglanInfoSuccess as false in its arguments.
            bundle.putBoolean("isGetChuanglanInfoSuccess", false)
            DialogLauncher.instance.showPhoneLoginDialogWithArgs(bundle)
        }
        // addListener posts to the main handler, so the handler is registered only when that post
        // runs, which is after this method returns when called on the main thread.
        OperationEventReporter.addListener(LoginEventHandler(listener))
    }

    // loginType: 0 phone, 1 one-key, 2 guest, 3 auto login
    fun reportLoginSuccess(isRegister: Boolean, loginType: Int?) {
        // Stays null when no branch matches: when registering, any loginType other than 0 to 2,
        // including 3 and null; otherwise, any value other than 0 to 3.
        var inlineExtra: String? = null
        if (isRegister) {
            when (loginType) {
                0 -> {
                    inlineExtra = RegisterSuccessExtra.PHONE.extra
                }
                1 -> {
                    inlineExtra = RegisterSuccessExtra.ONE_KEY.extra
                }
                2 -> {
                    inlineExtra = RegisterSuccessExtra.GUEST.extra
                }
            }
            // Uses code 0, no reason and useCache false, so if the event is uploaded it goes out
            // at once with the cached list instead of waiting to fill a batch.
            OperationEventReporter.onOperationEvent(OperationEvent.REGISTER_SUCCESS,
                    OperationEventReporter.buildEventMap(0, null, false, inlineExtra))
        } else {
            when (loginType) {
                0 -> {
                    inlineExtra = LoginSuccessExtra.PHONE.extra
                }
                1 -> {
                    inlineExtra = LoginSuccessExtra.ONE_KEY.extra
                }
                2 -> {
                    inlineExtra = LoginSuccessExtra.GUEST.extra
                }
                3 -> {
                    inlineExtra = LoginSuccessExtra.AUTO_LOGIN.extra
                }
            }
            OperationEventReporter.onOperationEvent(OperationEvent.LOGIN_SUCCESS,
                    OperationEventReporter.buildEventMap(0, null, false, inlineExtra))
        }
    }

}
