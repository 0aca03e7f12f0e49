/*
 * Completion callback for one log file in a batch of uploads. It shares a counter, a key string
 * and a first-key flag with its siblings through refs. Each call counts one finished upload. A
 * success deletes the local file and appends its key to a comma-separated list. When the count
 * reaches the batch size, the joined keys become the request's log file and next runs.
 */
package com.dalvatra.boom.viewmodel

import com.blankj.utilcode.util.FileUtils
import com.dalvatra.lib.log.ILogger
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * [onLogUploaded]-去上传日志文件结果回调
 */
internal class LogUploadLambda(private val viewModel: FeedbackViewModel,
                    private val uploadSize:Ref.IntRef,
                    private val item:Map.Entry<File, Any?>,
                    private val hasPrevious:Ref.BooleanRef,
                    private val fileKeys:Ref.ObjectRef<String>,
                    private val uploadLogMap:Map<File, Any?>,
                    private val next:()->Unit): (Boolean,String)->Unit {



     override fun invoke(uploadSuccess: Boolean, fileKey: String) {
        onLogUploaded(uploadSuccess, fileKey)
    }

    fun onLogUploaded(uploadSuccess: Boolean, fileKey: String) {
        uploadSize.element += 1
        if (uploadSuccess) {
            FileUtils.delete(item.key)
            // The flag, not the string's contents, decides whether a comma is needed; keys a then
            // b give "a,b".
            if (!hasPrevious.element) {
                fileKeys.element = fileKey
                hasPrevious.element = true
            } else {
                fileKeys.element = "${fileKeys.element},$fileKey"
            }
        }
        // Failures count too, so next still runs once every file has answered, and only the
        // successful keys are stored.
        if (uploadSize.element == uploadLogMap.size) {
            viewModel.request!!.logFile = fileKeys.element
            ILogger.getLogger("BOOM").info("upload logs complete, start next operation")
            next()
        }
    }
}
