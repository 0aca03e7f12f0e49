/*
 * Builds the form parameters for each account, guest, phone-binding, identity, anti-addiction and
 * recharge-check call, then hands them to sendRequest with an endpoint and a matching response
 * handler. sendRequest appends the stored device identifiers and passes everything to NetClient.
 * Callers get no return value: the result reaches them through the CommonListener wrapped by the
 * response object. handleError is separate from the requests. It turns an ErrorModel or Throwable
 * into a reported operation event, and fills in a default code and message when neither supplies
 * one.
 */
package com.dalvatra.boom.net.auth

import android.text.TextUtils
import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.enums.LoginFailureExtra
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.library.BoomRuntimeConfig
import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.net.ApiEndpoint
import com.dalvatra.boom.net.CommonResponse
import com.dalvatra.boom.utils.DensityUtils
import com.dalvatra.lib.net.NetClient
import com.dalvatra.lib.net.model.ErrorModel
import com.dalvatra.lib.net.model.HttpInterface
import com.dalvatra.lib.net.request.RequestParams

object AccountApi {

    /**
     * Exposed as a static field, so Java callers can write AccountApi.instance to reach this
     * object.
     */
    @JvmField
    val instance = this

    @Throws(Exception::class)
    fun <T> initAndroid(listener: CommonListener<T>) {
        // Package name and signature fall back to empty strings when unavailable, so the init
        // request is still sent with both keys present.
        val packageName = Utils.getApp()?.packageName
        val md5 = DensityUtils.getSignature(Utils.getApp())
        val params = RequestParams()
        params.put("packageName", packageName ?: "")
        params.put("signature", md5 ?: "")
        sendRequest(
            ApiEndpoint.INIT_ANDROID,
            params,
            BooleanForwardResponse(listener)
        )
    }

    fun <T> initConfig(listener: CommonListener<T>?) {
        // Passing null params means sendRequest adds none of the device identifiers to this
        // request; login and logout do the same.
        sendRequest(ApiEndpoint.INIT_CONFIG, null, SystemConfigResponse(listener))
    }

    @Throws(Exception::class)
    fun <T> login(listener: CommonListener<T>?) {
        sendRequest(ApiEndpoint.SECURITY_LOGIN, null, SessionLoginResponse(listener))
    }

    fun getUserInfo(listener: CommonListener<*>?) {
        sendRequest(ApiEndpoint.SECURITY_USER_INFO, null, UserInfoResponse(listener))
    }

    fun <T> loginChuanglan(token: String, listener: CommonListener<T>) {
        val params = RequestParams()
        params.put("token", token)

        // The one-time token is the only caller-supplied parameter; LoginResponse handles the
        // reply.
        sendRequest(ApiEndpoint.SECURITY_CHUANGLAN_LOGIN, params, LoginResponse(listener))
    }


    @Throws(Exception::class)
    fun <T> checkGuest(listener: CommonListener<T>?) {
        val params = RequestParams()
        // The guest is identified by the runtime config's uniqueId; loginGuest and the binding
        // calls send the same value, so all of them refer to the same guest.
        params.put("uniqueId", BoomRuntimeConfig.require().uniqueId)
        sendRequest(
            ApiEndpoint.SECURITY_GUEST_CHECK, params, GuestCheckResponse(listener)
        )
    }

    @Throws(Exception::class)
    fun <T> loginGuest(listener: CommonListener<T>?) {
        val params = RequestParams()
        params.put("uniqueId", BoomRuntimeConfig.require().uniqueId)
        sendRequest(
            ApiEndpoint.SECURITY_GUEST_LOGIN, params, GuestLoginResponse(listener)
        )
    }

    @Throws(Exception::class)
    fun <T> loginByPhone(phoneNumber: String, verificationCode: String, listener: CommonListener<T>?) {
        val params = RequestParams()
        params.put("phoneNumber", phoneNumber)
        params.put("verificationCode", verificationCode)
        // The phone number is also given to LoginSaveResponse, so the handler still has it when
        // the reply arrives.
        sendRequest(
            ApiEndpoint.SECURITY_PHONE_LOGIN, params, LoginSaveResponse(phoneNumber, listener)
        )
    }

    @Throws(Exception::class)
    fun <T> bindPhone(phoneNumber: String, verificationCode: String, listener: CommonListener<T>?) {
        val params = RequestParams()
        params.put("phoneNumber", phoneNumber)
        params.put("uniqueId", BoomRuntimeConfig.require().uniqueId)
        params.put("verificationCode", verificationCode)
        // The guest's uniqueId is sent together with the phone and code, and NickNameResponse
        // receives the phone number for use with the reply.
        sendRequest(
            ApiEndpoint.SECURITY_GUEST_BOUND, params, NickNameResponse(phoneNumber, listener)
        )
    }

    @Throws(Exception::class)
    fun <T> bindGuestChuanglan(token: String, listener: CommonListener<T>?) {
        val uniqueId = BoomRuntimeConfig.require().uniqueId
        val params = RequestParams()
        params.put("token", token)
        params.put("uniqueId", uniqueId)

        sendRequest(
            ApiEndpoint.SECURITY_GUEST_BOUND_CHUANGLAN, params, GuestBoundChuanglanResponse(listener)
        )
    }


    @Throws(Exception::class)
    fun <T> logout(listener: CommonListener<T>?) {
        sendRequest(
            ApiEndpoint.SECURITY_LOGOUT, null, LogoutResponse(listener)
        )
    }


    @Throws(Exception::class)
    fun verifyIdentity(
        idCardNumber: String, realName: String,
        listener: CommonListener<String>?
    ) {
        val params = RequestParams()
        params.put("idCardNumber", idCardNumber)
        params.put("realName", realName)
        sendRequest(ApiEndpoint.IDENTITY_VERIFY, params, StringForwardResponse(listener))
    }

    fun <T> verifyPhoneChange(phone: String?, listener: CommonListener<T>?) {
        val params = RequestParams()
        params.put("phoneNumber", phone ?: "")
        sendRequest(
            ApiEndpoint.SECURITY_PHONE_CHANGE_VERIFY, params, PhoneChangeVerifyResponse(listener)
        )
    }

    @Throws(Exception::class)
    fun <T> activate(channel: String, listener: CommonListener<T>?) {
        val params = RequestParams()
        params.put("channel", channel)
        sendRequest(
            ApiEndpoint.SECURITY_ACTIVATE, params, ActivateResponse(listener)
        )
    }

    /**
     * Both limits are sent as decimal strings, e.g. timeInf 3 and timeSup 60 give count=3 and
     * interval=60.
     */
    fun activateAntiAddiction(timeInf: Int, timeSup: Int, listener: CommonListener<*>?) {
        val params = RequestParams()
        params.put("interval", timeSup.toString())
        params.put("count", timeInf.toString())
        sendRequest(
            ApiEndpoint.ANTIADDICTION_ACTIVE, params, AntiAddictionActiveResponse(listener)
        )
    }

    fun getAntiAddictionRemain(listener: CommonListener<*>?) {
        // An empty RequestParams, unlike null, lets sendRequest attach the device identifiers, so
        // this request carries only those.
        val params = RequestParams()
        sendRequest(
            ApiEndpoint.ANTIADDICTION_REMAIN, params, AntiAddictionRemainResponse(listener)
        )
    }

    @Throws(Exception::class)
    fun checkRecharge(amount: Int, listener: CommonListener<*>?) {
        val params = RequestParams()
        // The amount goes out as text, e.g. 600 becomes "600".
        params.put("amount", amount.toString())
        sendRequest(
            ApiEndpoint.RESULT_RECHARGE_CHECK, params, RechargeLimitResponse(listener)
        )
    }


    @Throws(Exception::class)
    fun <T> getIdentityStatus(listener: CommonListener<T>?) {
        // Same as the anti-addiction remaining query: the empty params exist only to carry the
        // device identifiers.
        sendRequest(
            ApiEndpoint.IDENTITY_STATUS, RequestParams(), IdentityStatusResponse(listener)
        )
    }

    @Throws(Exception::class)
    fun sendVerificationCode(phoneNumber: String, listener: CommonListener<String>?) {
        val params = RequestParams()
        params.put(
            "phoneNumber", phoneNumber
        )
        sendRequest(
            ApiEndpoint.SECURITY_VERIFICATION_CODE, params, VerificationCodeResponse(listener)
        )
    }


    // Adds the available device identifiers to the request before sending it.
    private fun <T> sendRequest(
        endpoint: HttpInterface,
        params: RequestParams?, response: CommonResponse<T>
    ) {
        // Each identifier is added only when it is non-empty and params is non-null, so a blank
        // value leaves its key out instead of sending an empty one. None of the callers use these
        // key names, so nothing they set is overwritten.
        val imeiMd5 = BoomRuntimeConfig.require().imeiMd5
        val oaidMd5 = BoomRuntimeConfig.require().oaidMd5
        val uuid = BoomRuntimeConfig.require().uuid
        val openId = BoomRuntimeConfig.require().openId
        if (!TextUtils.isEmpty(imeiMd5) && params != null) {
            params.put("imeiMD5", imeiMd5)
        }
        if (!TextUtils.isEmpty(oaidMd5) && params != null) {
            params.put("oaidMD5", oaidMd5)
        }
        if (!TextUtils.isEmpty(uuid) && params != null) {
            params.put("uuid", uuid)
        }
        if (!TextUtils.isEmpty(openId) && params != null) {
            params.put("openId", openId)
        }
        NetClient.request(endpoint, params, response)
    }

    fun handleError(
        errorModel: ErrorModel?, throwable: Throwable?,
        operation: OperationEvent, toast: Boolean = true,
        loginWay: Int? = null
    ) {
        // Without an ErrorModel the code defaults to RETURN_DATA_ERROR. The message prefers the
        // ErrorModel text, then the throwable message, then the default message.
        val code = errorModel?.errorCode ?: BusinessCode.RETURN_DATA_ERROR.code
        val msg = errorModel?.errorMsg ?: throwable?.message ?: BusinessCode.RETURN_DATA_ERROR.message
        if (operation == OperationEvent.LOGIN_FAILURE) {
            // Only login failures carry the login way: 0 phone, 1 one-key, 2 guest, 3 auto login.
            // Any other value, or null, leaves the extra null.
            val loginWayStr = when (loginWay) {
                3 -> LoginFailureExtra.AUTO_LOGIN.extra
                0 -> LoginFailureExtra.PHONE.extra
                1 -> LoginFailureExtra.ONE_KEY.extra
                2 -> LoginFailureExtra.GUEST.extra
                else -> null
            }
            OperationEventReporter.onOperationEvent(operation, OperationEventReporter.buildEventMap(code, msg, toast, loginWayStr))
        } else {
            OperationEventReporter.onOperationEvent(operation, OperationEventReporter.buildEventMap(code, msg, toast))
        }
    }

}
