/*
 * Plain constants whose ordinals are TITLE 0 and BUTTON 1.
 */
package com.dalvatra.boom.enums

/**
 * 弹框字体类型，对应皮肤配置中的标题字体与按钮字体
 */
enum class BoomFontType {
    TITLE,
    BUTTON
}
