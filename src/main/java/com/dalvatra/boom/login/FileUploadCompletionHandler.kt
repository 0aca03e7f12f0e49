/*
 * Adapts the upload SDK's completion callback to a plain Kotlin lambda and writes one log line for
 * every finished upload.
 */
package com.dalvatra.boom.login

import com.dalvatra.lib.log.ILogger
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UpCompletionHandler
import org.json.JSONObject

/**
 * 七牛云上传结果：记录日志，并把是否成功和文件名回调给[callback]
 */
internal class FileUploadCompletionHandler(
    private val fileKey: String,
    private val callback: (Boolean, String) -> Unit
) : UpCompletionHandler {

    override fun complete(key: String?, info: ResponseInfo?, response: JSONObject?) {
        ILogger.getLogger(QiniuUploader.BUSINESS_BUCKET).info("upload $fileKey complete, info: $info")
        // A null info counts as a failure. The reported name is the stored fileKey, not the key
        // argument the SDK passes in.
        callback(info?.isOK == true, fileKey)
    }
}
