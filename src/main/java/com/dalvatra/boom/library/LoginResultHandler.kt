/*
 * Applies a successful login response: the token goes to the HTTP header interceptor and the
 * runtime config, the openId to the runtime config, and the register flag plus any non-null caller
 * values to SharedUtils, before LoginManager reports the success.
 */
package com.dalvatra.boom.library

import com.dalvatra.boom.login.LoginManager
import com.dalvatra.boom.model.ClientLoginRes
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.net.HttpHolder
import com.dalvatra.boom.utils.SharedUtils

object LoginResultHandler {
    @JvmField
    val instance = this

    /**
     * 保存登录结果
     */
    fun handleLoginResult(
        commonRes: CommonRes<ClientLoginRes>, register: Int? = null,
        nickName: String? = null, type: Int? = null
    ) {
        // A null result throws here before any state is touched.
        val clientLoginRes = commonRes.result!!
        val headerInterceptor = HttpHolder.instance.requestHeaderInterceptor
        headerInterceptor.setToken(clientLoginRes.token)
        val runtimeConfig = BoomRuntimeConfig.require()
        // Null ids become empty strings in the runtime config, while the interceptor receives the
        // token unchanged.
        runtimeConfig.openId = clientLoginRes.openId ?: ""
        runtimeConfig.token = clientLoginRes.token ?: ""
        val isRegister = clientLoginRes.register
        SharedUtils.put("isRegister", isRegister)
        register?.run { SharedUtils.put("registerType", this) }
        nickName?.run { SharedUtils.put("nickName", this) }
        type?.run { SharedUtils.put("loginType", this) }
        LoginManager.reportLoginSuccess(isRegister, type)
    }
}
