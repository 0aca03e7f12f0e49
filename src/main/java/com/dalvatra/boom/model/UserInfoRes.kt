package com.dalvatra.boom.model

/**
 * 用户信息
 */
data class UserInfoRes(
    val nickName: String?,
    val openId: String?,
    val registerType: Int
) : BaseModel()
