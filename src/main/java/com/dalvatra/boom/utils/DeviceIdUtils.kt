package com.dalvatra.boom.utils

import java.util.UUID

/**
 * 设备唯一 id 工具类
 */
object DeviceIdUtils {

    /**
     * 生成新的唯一 id（随机 UUID），由调用方保存
     */
    fun createUniqueId(): String = UUID.randomUUID().toString()
}
