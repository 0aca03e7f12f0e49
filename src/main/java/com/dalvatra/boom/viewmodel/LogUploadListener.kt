/*
 * Gathers upload-token replies for a batch of log files, with one listener per file and success
 * and failure counters shared through refs. Each reply adds to one counter and, on success, maps
 * this listener's file to its token in the shared map. The reply that brings the two counters to
 * expectCount passes the map and onComplete to uploadLogFiles.
 */
package com.dalvatra.boom.viewmodel

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.model.QiniuTokenRes
import com.dalvatra.lib.log.ILogger
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * 日志上传Token获取回调
 *
 * 通过[file]，将日志文件Token和日志文件对应关联起来
 *
 * [onResult] - 检测上传结果，处理接口返回结果，记录日志文件token到[resultMap]
 */
class LogUploadListener(private val viewModel: FeedbackViewModel,
                        private val successCount:Ref.IntRef,
                        private val resultMap: MutableMap<File, QiniuTokenRes>,
                        private val file:File,
                        private val failCount:Ref.IntRef,
                        private val expectCount:Int,
                        private val onComplete:() -> Unit) : CommonListener<CommonRes<QiniuTokenRes>> {

    override fun onResult(qiniuTokenCommonRes: CommonRes<QiniuTokenRes>?, code: Int, message: String) {
        // A reply counts as success only when it has the success code, a non-null response and a
        // non-null result. Anything else is a failure, and that file stays out of the map.
        if (code == BusinessCode.SUCCESS_CODE.code && qiniuTokenCommonRes != null
                && qiniuTokenCommonRes.result != null) {
            successCount.element += 1
            resultMap[file] = qiniuTokenCommonRes.result
        } else {
            failCount.element += 1
        }

        // Testing for equality starts the upload at most once; for example, expectCount 3 with two
        // successes and one failure uploads two files.
        if (successCount.element + failCount.element == expectCount) {
            //所有日志文件的token请求都已返回，执行下一步
            ILogger.getLogger("BOOM").info("start upload logs, expected: $expectCount " +
                    "actual: ${successCount.element}")
            viewModel.uploadLogFiles(resultMap, onComplete)
        }
    }
}
