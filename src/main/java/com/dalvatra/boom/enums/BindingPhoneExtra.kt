/*
 * Pairs each phone-binding method with a string extra code and an event label.
 */
package com.dalvatra.boom.enums

enum class BindingPhoneExtra(val extra: String, val eventName: String) {
    CHUANG_LAN("0", "创蓝绑定"),
    PHONE_CODE("1", "短信验证码绑定成功")
}
