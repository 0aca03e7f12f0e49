/*
 * Pairs phone-number lookup success and failure with extra codes and event labels.
 */
package com.dalvatra.boom.enums

enum class ClGetPhoneInfoExtra(val extra: String, val eventName: String) {
    SUCCESS("0", "创蓝获取手机号成功"),
    FAIL("1", "创蓝获取手机号失败")
}
