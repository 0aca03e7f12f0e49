/*
 * Holds one image's stored metadata and derives its MediaStore content URI from the numeric id.
 */
package com.dalvatra.boom.model

import android.net.Uri
import android.provider.MediaStore
import com.dalvatra.boom.enums.BoomMime

data class ImageItemModel(
    val id: Long, //id
    var name: String,//图片名称
    var size: Long, //图片大小
    var filePath: String,//图片真实路径
    var width: Int, //图片的宽
    var height: Int, //图片的高
    var mime: BoomMime//类型
) : BaseModel() {

    fun uri(): Uri {
        // An id of 42 gives the external images content URI with "42" appended as its last path
        // segment.
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id.toString())
    }
}
