package com.dalvatra.boom.enums

/**
 * 上传文件的存储空间类型
 */
enum class BucketType(val code: Int) {
    /**
     * 问题反馈
     */
    FEED_BACK(1)
}
