package com.dalvatra.boom.model

/**
 * 闪验  token
 */
data class ShanYanAuthenticationRes(val token: String? = "") : BaseModel()
