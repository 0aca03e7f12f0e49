package com.dalvatra.boom.enums

/**
 * 注册成功的方式
 */
enum class RegisterSuccessExtra(
    val extra: String,
    val eventName: String
) {
    /**
     * 手机号验证码
     */
    PHONE("0", "手机号验证码方式注册"),

    /**
     * 一键登录方式注册
     */
    ONE_KEY("1", "一键登录方式注册"),

    /**
     * 游客登录
     */
    GUEST("2", "游客方式注册");
}
