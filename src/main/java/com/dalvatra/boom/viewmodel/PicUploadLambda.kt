/*
 * Completion callback for each image in a batch of screenshot uploads. It counts every result
 * through the shared counter, adds the key to the request's screenshots on success, and calls next
 * once the count equals the batch size.
 */
package com.dalvatra.boom.viewmodel

import com.dalvatra.boom.model.ImageItemModel
import com.dalvatra.lib.log.ILogger
import kotlin.jvm.internal.Ref

internal class PicUploadLambda(private val viewModel: FeedbackViewModel,
                               private val uploadSize:Ref.IntRef,
                               private val uploadPicMap:Map<ImageItemModel, Any?>,
                               private val next:()->Unit) : (Boolean,String)->Unit {

    override fun invoke(uploadResult: Boolean, fileKey: String) {
        onPicUploaded(uploadResult, fileKey)
    }

    fun onPicUploaded(uploadResult: Boolean, fileKey: String) {
        uploadSize.element += 1
        if (uploadResult) {   //记录上传成功openKey
            viewModel.request!!.screenshots.add(fileKey)
        }
        // Failed uploads are counted as well, so next runs even when some images fail; those
        // images are simply missing from screenshots.
        if (uploadSize.element == uploadPicMap.size) {  //所有图片上传结果已经返回
            ILogger.getLogger("BOOM").info("upload pics complete, start next operation")
            next()
        }

    }

}
