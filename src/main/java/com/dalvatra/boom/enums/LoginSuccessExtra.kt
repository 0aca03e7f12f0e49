/*
 * Labels successful logins by method, using the same extra codes as LoginFailureExtra.
 */
package com.dalvatra.boom.enums

enum class LoginSuccessExtra(val extra: String, val eventName: String) {
    PHONE("0", "手机验证码登录"),
    ONE_KEY("1", "一键登录"),
    GUEST("2", "游客登录"),
    AUTO_LOGIN("3", "自动登录")
}
