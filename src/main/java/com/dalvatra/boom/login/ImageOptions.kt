/*
 * Supplies Glide request options. Each call builds a fresh RequestOptions, so callers may modify
 * it freely.
 */
package com.dalvatra.boom.login

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

object ImageOptions {

    /** 默认的图片加载配置，使用自动磁盘缓存策略。*/
    @JvmStatic
    fun defaultOptions(): RequestOptions {
        return RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
    }
}
