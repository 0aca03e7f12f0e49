package com.dalvatra.boom.enums

/**
 *场景类型
 */
enum class SceneType(
    val code: Int,
    val title: String
) {
    /**
     *截图
     */
    SCREEN_SHOTS(1, "截图"),

    /**
     *日志
     */
    LOG_FILE(2, "日志")
}
