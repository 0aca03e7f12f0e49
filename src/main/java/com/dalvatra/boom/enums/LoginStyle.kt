package com.dalvatra.boom.enums

/**
 * 登录方式，value 对应系统配置 loginStyle 中的取值
 */
enum class LoginStyle(val value: String) {
    /**
     * 一键登录
     */
    CHUANGLAN("chuanglan"),

    /**
     * 游客登录
     */
    GUEST("guest")
}
