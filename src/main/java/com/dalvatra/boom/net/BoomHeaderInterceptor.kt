/*
 * Adds a shared set of request headers to every OkHttp request and signs them. Callers fill two
 * maps, client-wide headers and business headers, through the setters and remove methods.
 * intercept copies the outgoing request's builder, keeps it in pendingBuilder and calls
 * applyHeaders. applyHeaders writes both maps, then adds the token, ptype and uuid from
 * BoomRuntimeConfig or fixed values only when their key is absent, followed by per-call nonce,
 * timestamp and fixed fields. Every non-empty header also goes into a sorted map, whose joined
 * form is signed and sent as the final header, and into sentHeaders for later reading.
 */
package com.dalvatra.boom.net

import android.text.TextUtils
import android.webkit.WebView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.DeviceUtils
import com.dalvatra.boom.BoomConstants
import com.dalvatra.boom.library.BoomRuntimeConfig
import com.dalvatra.boom.sign.SignatureProvider
import com.dalvatra.boom.utils.DensityUtils
import com.dalvatra.lib.log.ILogger
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * One instance's maps and pendingBuilder are shared by every request it intercepts, so a setter
 * call applies to all later requests.
 */
internal class BoomHeaderInterceptor : Interceptor {

    // requestBuilder
    private var pendingBuilder: Request.Builder? = null

    // client公共请求头
    private val clientHeaders: ConcurrentHashMap<String, String?> = ConcurrentHashMap()

    // custom私有业务请求头
    private val customHeaders: ConcurrentHashMap<String, String?> = ConcurrentHashMap()

    // 已经发送出请求头的 headers 内容，缓存的是 headerName - headerValue 如：boom-nonce - 2146097756
    val sentHeaders: ConcurrentHashMap<String, String?> = ConcurrentHashMap()

    //header , client token
    fun setToken(mClientToken: String?) {
        // While a key is present here, applyHeaders does not use the runtime-config fallback for
        // that header. Null is stored as "", which putHeader does not send.
        clientHeaders[INTERCEPTOR_HEADER_CLIENT_TOKEN] = mClientToken ?: ""
    }

    //header , client uuid
    fun setClientUuid(mClientUuid: String?) {
        // ConcurrentHashMap rejects null values, so null becomes "", which keeps the key
        // (suppressing the runtime-config uuid) while sending nothing.
        clientHeaders[INTERCEPTOR_HEADER_CLIENT_UUID] = mClientUuid ?: ""
    }

    //header , app id
    fun setAppId(mAppId: String?) {
        // The app id has no fallback in applyHeaders: it is sent only while a non-empty value is
        // stored here.
        clientHeaders[INTERCEPTOR_HEADER_APP_ID] = mAppId ?: ""
    }

    //header ,  c-token
    fun setCToken(mCToken: String?) {
        // Null or empty input is ignored, so an earlier c-token keeps being sent; removeCToken is
        // the only way to clear it.
        if (!TextUtils.isEmpty(mCToken)) {
            customHeaders[INTERCEPTOR_HEADER_C_TOKEN] = mCToken
        }
    }

    //header ,  c-nickname
    fun setCNickname(mCNickname: String?) {
        // Unlike setCToken, a null or empty nickname still replaces the stored one and, being
        // empty, stops it from being sent.
        customHeaders[INTERCEPTOR_HEADER_C_NICKNAME] = mCNickname ?: ""
    }

    //remove app id
    fun removeAppId() {
        if (clientHeaders.containsKey(INTERCEPTOR_HEADER_APP_ID)) {
            clientHeaders.remove(INTERCEPTOR_HEADER_APP_ID)
        }
    }

    //rm client token
    fun removeClientToken() {
        // After removal, applyHeaders sends the token from BoomRuntimeConfig instead.
        if (clientHeaders.containsKey(INTERCEPTOR_HEADER_CLIENT_TOKEN)) {
            clientHeaders.remove(INTERCEPTOR_HEADER_CLIENT_TOKEN)
        }
    }

    //rm client uuid
    fun removeClientUuid() {
        // Likewise the uuid falls back to BoomRuntimeConfig once removed.
        if (clientHeaders.containsKey(INTERCEPTOR_HEADER_CLIENT_UUID)) {
            clientHeaders.remove(INTERCEPTOR_HEADER_CLIENT_UUID)
        }
    }

    //rm cnick
    fun removeCNickname() {
        if (customHeaders.containsKey(INTERCEPTOR_HEADER_C_NICKNAME)) {
            customHeaders.remove(INTERCEPTOR_HEADER_C_NICKNAME)
        }
    }

    //rm c-token
    fun removeCToken() {
        if (customHeaders.containsKey(INTERCEPTOR_HEADER_C_TOKEN)) {
            customHeaders.remove(INTERCEPTOR_HEADER_C_TOKEN)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // Kept so requestBuilder and the no-argument applyHeaders() can reach the builder of the
        // latest intercepted request.
        pendingBuilder = builder
        applyHeaders(builder)
        // The request is built only after all headers, signature included, are added; later edits
        // to the builder do not change the request already built.
        return chain.proceed(builder.build())
    }

    val requestBuilder: Request.Builder?
        get() = pendingBuilder

    // 添加公共请求头并签名
    @JvmOverloads
    fun applyHeaders(builder: Request.Builder? = pendingBuilder) {
        // Reached through the default argument before any request has been intercepted, or with an
        // explicit null.
        if (builder == null) {
            ILogger.getLogger("BOOM").warn("builder is null")
            return
        }
        // TreeMap orders entries by header name, so the signature string does not depend on the
        // order in which the maps were iterated.
        val orderedHeaders = TreeMap<String, String>()


        // client公共请求头
        for (headerKey in clientHeaders.keys) {
            // Values are read again by key; an empty value is skipped by putHeader but its key
            // still counts as present for the fallbacks below.
            putHeader(builder, headerKey, clientHeaders[headerKey], orderedHeaders)
        }

        // custom私有业务请求头
        for (headerKey in customHeaders.keys) {
            putHeader(builder, headerKey, customHeaders[headerKey], orderedHeaders)
        }

        // Read on each call, so runtime-config changes apply to the next request.
        val token: String? = BoomRuntimeConfig.require().token
        val uuid: String? = BoomRuntimeConfig.require().uuid
        val imei: String? = BoomRuntimeConfig.require().imei
        val nick = if (customHeaders.keys.contains(INTERCEPTOR_HEADER_C_NICKNAME)) customHeaders[INTERCEPTOR_HEADER_C_NICKNAME] else ""
        if (!clientHeaders.containsKey(INTERCEPTOR_HEADER_CLIENT_TOKEN)) {
            putHeader(builder, INTERCEPTOR_HEADER_CLIENT_TOKEN, token, orderedHeaders)
        }
        if (!clientHeaders.containsKey(INTERCEPTOR_HEADER_CLIENT_PTYPE)) {
            // ptype is "1" unless clientHeaders holds that key.
            putHeader(builder, INTERCEPTOR_HEADER_CLIENT_PTYPE, 1.toString(), orderedHeaders)
        }
        if (!clientHeaders.containsKey(INTERCEPTOR_HEADER_CLIENT_UUID)) {
            putHeader(builder, INTERCEPTOR_HEADER_CLIENT_UUID, uuid, orderedHeaders)
        }
        if (!customHeaders.containsKey(INTERCEPTOR_HEADER_C_NICKNAME)) {
            putHeader(builder, INTERCEPTOR_HEADER_C_NICKNAME, nick, orderedHeaders)
        }

        // client公共请求头
        putHeader(builder, INTERCEPTOR_HEADER_NONCE, DensityUtils.randomInt(Int.MAX_VALUE).toString(), orderedHeaders)
        putHeader(builder, INTERCEPTOR_HEADER_SIG_METHOD, "HMAC-SHA1", orderedHeaders)
        // Milliseconds since the epoch as a decimal string; together with the random nonce it
        // makes each signature string differ between calls.
        putHeader(builder, INTERCEPTOR_HEADER_TIMESTAMP, System.currentTimeMillis().toString(), orderedHeaders)
        putHeader(builder, INTERCEPTOR_HEADER_VERSION, "2.3.0.9", orderedHeaders)
        // Sent only when the runtime config has a non-empty imei.
        putHeader(builder, INTERCEPTOR_HEADER_C_IMEI, imei, orderedHeaders)
        putHeader(builder, INTERCEPTOR_HEADER_CLIENT_BMC, 0.toString(), orderedHeaders)
        putHeader(builder, INTERCEPTOR_HEADER_CLIENT_SOURCE, BoomRuntimeConfig.channel, orderedHeaders)

        //put signature
        val signatureBase = buildSignatureString(orderedHeaders)
        // Must stay the last header added: the string is built from orderedHeaders at this point,
        // so anything added afterwards would not be covered. The signature itself goes to the
        // request and sentHeaders only.
        putHeader(builder, INTERCEPTOR_KEY_SIG, SignatureProvider.getInstance().signer().sign(signatureBase, BoomConstants.appKeyValue), orderedHeaders)
    }

    /**
     * Null or empty values are dropped entirely: such a header is neither sent, signed nor
     * recorded. addHeader appends, so a same-named header already on the request stays alongside
     * this one.
     */
    private fun putHeader(builder: Request.Builder, headerName: String, headerValue: String?, orderedHeader: TreeMap<String, String>) {
        // 若 headerValue 为空或者为 ""，就不put进header
        if (headerValue == null || headerValue.isEmpty()) {
            return
        }
        // 添加到请求头
        builder.addHeader(headerName, headerValue)
        // 签名本身不参与签名计算
        if (INTERCEPTOR_KEY_SIG != headerName) {
            orderedHeader[headerName] = headerValue
        }
        //put in sent headers
        if (!sentHeaders.containsKey(headerName) || sentHeaders[headerName] != headerValue) {
            // sentHeaders keeps the latest value per name across all requests; a header later
            // skipped as empty keeps its previous value here.
            sentHeaders[headerName] = headerValue
        }
    }

    /**
     * Joins the sorted entries as name=value pairs separated by &, then cuts the trailing &.
     * Example: {boom-nonce=7, boom-client-bmc=0} gives "boom-client-bmc=0&boom-nonce=7".
     */
    private fun buildSignatureString(paramMap: TreeMap<String, String>): String {
        val signatureBuilder = StringBuilder()
        val keyIterator: Iterator<String> = paramMap.keys.iterator()
        while (true) {
            if (!keyIterator.hasNext()) {
                return signatureBuilder.toString().substring(0, signatureBuilder.toString().length - 1)
            }
            val key = keyIterator.next()
            val value = paramMap[key]
            if (!TextUtils.isEmpty(value)) {
                signatureBuilder.append(key)
                signatureBuilder.append("=")
                signatureBuilder.append(value)
                signatureBuilder.append("&")
            }
        }
    }

    //client设备信息
    fun addDeviceHeaders() {
        // Stores device values in clientHeaders so every later request sends them; the class has
        // no method that removes these keys.
        clientHeaders[INTERCEPTOR_HEADER_C_MAC] = DeviceUtils.getMacAddress()
        clientHeaders[INTERCEPTOR_HEADER_C_ANDROID_ID] = DeviceUtils.getAndroidID()
        clientHeaders[INTERCEPTOR_HEADER_CLIENT_MODEL] = DeviceUtils.getModel()
        // 取不到 top activity 时使用系统 http.agent
        val topActivity = ActivityUtils.getTopActivity()
        var userAgent: String? = null
        if (topActivity != null) {
            // Reads the default WebView user agent; Android requires a WebView to be created on
            // the UI thread, so this method must run there when an activity is on top.
            userAgent = WebView(topActivity).settings.userAgentString
        }
        if (userAgent == null) {
            // Used when no activity is on top or the WebView returned null.
            userAgent = System.getProperty("http.agent")
        }
        // An empty result is stored but not sent, as putHeader skips empty values.
        clientHeaders[INTERCEPTOR_HEADER_CLIENT_UA] = userAgent ?: ""
    }

    /**
     * These names are also the keys in the signature string, so renaming one changes the signed
     * text as well as the header.
     */
    companion object {
        private const val INTERCEPTOR_HEADER_NONCE = "boom-nonce"
        private const val INTERCEPTOR_HEADER_CLIENT_MODEL = "boom-client-model"
        private const val INTERCEPTOR_HEADER_CLIENT_UA = "boom-client-ua"
        private const val INTERCEPTOR_HEADER_CLIENT_TOKEN = "boom-client-token" // client token
        private const val INTERCEPTOR_HEADER_C_TOKEN = "boom-c-token" // c token
        private const val INTERCEPTOR_HEADER_CLIENT_UUID = "boom-client-uuid" // client uuid
        private const val INTERCEPTOR_HEADER_CLIENT_PTYPE = "boom-client-ptype"
        private const val INTERCEPTOR_HEADER_C_MAC = "boom-c-mac"
        private const val INTERCEPTOR_HEADER_C_ANDROID_ID = "boom-c-android-id"
        private const val INTERCEPTOR_HEADER_C_IMEI = "boom-c-imei"
        private const val INTERCEPTOR_HEADER_C_NICKNAME = "boom-c-nickname"
        private const val INTERCEPTOR_HEADER_APP_ID = "boom-app-id"
        private const val INTERCEPTOR_HEADER_SIG_METHOD = "boom-signature-method"
        private const val INTERCEPTOR_HEADER_TIMESTAMP = "boom-timestamp"
        private const val INTERCEPTOR_HEADER_VERSION = "boom-version"
        private const val INTERCEPTOR_HEADER_CLIENT_BMC = "boom-client-bmc"
        private const val INTERCEPTOR_HEADER_CLIENT_SOURCE = "boom-client-source"

        /**
         * 请求头签名：其余请求头按名称排序拼接后计算得出的摘要；
         */
        private const val INTERCEPTOR_KEY_SIG = "boom-signature"
    }
}
