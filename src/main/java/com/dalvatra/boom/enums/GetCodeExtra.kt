/*
 * Pairs login and guest-binding verification-code requests with extra codes and event labels.
 */
package com.dalvatra.boom.enums

enum class GetCodeExtra(val extra: String, val eventName: String) {
    LOGIN("0", "登录状态获取验证码"),
    BINDING("1", "游客转正获取验证码")
}
