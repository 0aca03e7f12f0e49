/*
 * Labels login failures by method; the extra codes match those in LoginSuccessExtra.
 */
package com.dalvatra.boom.enums

enum class LoginFailureExtra(val extra: String, val eventName: String) {
    PHONE("0", "手机验证码登录失败"),
    ONE_KEY("1", "一键登录失败"),
    GUEST("2", "游客登录失败"),
    AUTO_LOGIN("3", "自动登录失败")
}
