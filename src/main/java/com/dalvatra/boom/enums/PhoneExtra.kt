/*
 * Gives each way a phone number gets registered a string flag and a display name.
 */
package com.dalvatra.boom.enums

/**
 * 手机号注册成功途径
 */
enum class PhoneExtra(
    /**
     * 登录标志
     */
    val extra: String,
    /**
     * 登录名称
     */
    val eventName: String
) {
    LOGIN(
        "0",
        "登录界面"
    ),
    BINDING("1", "游客绑定界面");
}
