package com.dalvatra.boom.model

/**
 * 登录结果: the session token, the account's openId, and whether this login registered it.
 */
data class ClientLoginRes(
    val token: String?,
    val openId: String?,
    val register: Boolean
) : BaseModel()
