/*
 * Wraps a Qiniu UploadManager. init must run before any upload, and getUploadManager throws until
 * it has. A caller first asks the server for an upload token through requestUploadToken. It then
 * passes that token to uploadFile for a file path or to uploadFileFromUri for a content Uri.
 * Results come back through a (Boolean, String) callback that carries the file key. The flag,
 * manager and options are state shared by every caller of this object.
 */
package com.dalvatra.boom.login

import android.net.Uri
import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.enums.BucketType
import com.dalvatra.boom.enums.SceneType
import com.dalvatra.boom.net.ApiEndpoint
import com.dalvatra.boom.utils.PropertiesUtils
import com.dalvatra.lib.log.ILogger
import com.dalvatra.lib.net.NetClient
import com.dalvatra.lib.net.request.RequestParams
import com.dalvatra.lib.util.IOUtils
import com.qiniu.android.common.FixedZone
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import java.io.InputStream

/**
 * 七牛云文件上传
 */
internal object QiniuUploader {

    /** 七牛云上传相关日志使用的标签 */
    const val BUSINESS_BUCKET = "qiniu-business"

    /** 是否已初始化 */
    private var initialized = false

    /** 实际执行上传的对象 */
    private var uploadManager: UploadManager? = null

    /** 上传参数设置 */
    private var uploadOptions: UploadOptions? = null

    /**
     * 获取是否已初始化。
     */
    fun isInitialized(): Boolean {
        return initialized
    }

    /**
     * 初始化七牛云上传相关配置。
     */
    fun init() {
        // A second call only logs a warning and keeps the existing manager and options.
        if (initialized) {
            ILogger.getLogger(BUSINESS_BUCKET).warn("already initialized")
            return
        }
        // The upload host of the qiniu.upHost setting (e.g. the server stand-in's address), or
        // Qiniu's own zones without it.
        val upHost = PropertiesUtils.requireInstance("general-config.properties").findProperty("qiniu.upHost")
        // A missing or empty qiniu.upHost means the library's default configuration is used.
        // Otherwise uploads go to that single host through a FixedZone.
        uploadManager = if (upHost.isNullOrEmpty()) UploadManager()
                else UploadManager(Configuration.Builder().zone(FixedZone(arrayOf(upHost))).build())
        uploadOptions = UploadOptions(emptyMap(), null, false, null, null)
        // The flag is set last, after both fields exist, so the !! in getUploadManager holds
        // whenever the flag is true.
        initialized = true
    }

    /**
     * 获取实际执行文件上传的对象。
     */
    fun getUploadManager(): UploadManager {
        if (!initialized) {
            // IllegalAccessException is checked in Java but unchecked in Kotlin, so it escapes
            // uploadFile and uploadFileFromUri when init was never run.
            throw IllegalAccessException("not init sdk")
        }
        return uploadManager!!
    }

    /**
     * 设置是否已初始化。
     */
    fun setInitialized(initialized: Boolean) {
        // Setting the flag to false makes the next init build a new manager and new options.
        this.initialized = initialized
    }

    /**
     * 请求文件上传的Token。
     *
     * @param fileName 文件名
     * @param sceneType 场景类型
     * @param mimeType 文件格式
     * @param callback 用于接收业务请求结果
     */
    fun <T> requestUploadToken(
        fileName: String,
        sceneType: SceneType,
        mimeType: String,
        bucketType: BucketType = BucketType.FEED_BACK,
        callback: CommonListener<T>
    ) {
        RequestParams().apply {
            put("bucketType", bucketType.code)
            put("fileName", fileName)
            put("mimeType", mimeType)
            put("sceneType", sceneType.code)
        }.run {
            NetClient.request(ApiEndpoint.TOKEN, this, QiniuTokenResponse(callback))
        }
    }

    /**
     * 上传文件到七牛云。
     *
     * @param filePath 文件的绝对路径
     * @param fileKey 上传到七牛云后的文件名
     * @param token 七牛云文件上传的Token
     * @param callback 用于接收文件上传后的结果
     */
    fun uploadFile(
        filePath: String,
        fileKey: String,
        token: String,
        callback: (Boolean, String) -> Unit
    ) {
        getUploadManager().put(filePath, fileKey, token, FileUploadCompletionHandler(fileKey, callback), uploadOptions)
    }

    /**
     * 根据[Uri]上传文件到七牛云。
     *
     * @param fileUri 文件的Uri地址
     * @param fileKey 上传到七牛云后的文件名
     * @param token 七牛云文件上传的Token
     * @param callback 用于接收文件上传后的结果
     */
    fun uploadFileFromUri(
        fileUri: Uri,
        fileKey: String,
        token: String,
        callback: (Boolean, String) -> Unit
    ) {
        // A null stream fails the upload at once with false and the key. Exceptions thrown by
        // openInputStream are not caught here.
        val inputStream: InputStream? = Utils.getApp().contentResolver.openInputStream(fileUri)
        if (inputStream == null) {
            ILogger.getLogger(BUSINESS_BUCKET)
                .warn("upload $fileKey failed, error: get file input stream is null")
            callback.invoke(false, fileKey)
            return
        }
        // The whole content is read into memory before the upload, and the stream is closed before
        // put is called.
        val inputBytes = IOUtils.readByte(inputStream)
        IOUtils.close(inputStream)
        getUploadManager().put(inputBytes, fileKey, token, BytesUploadCompletionHandler(fileKey, callback), uploadOptions)
    }

}
