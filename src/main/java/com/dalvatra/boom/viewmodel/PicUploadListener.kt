/*
 * Gathers upload-token replies for a batch of images, with one listener per image. The result map
 * and the success, failure and expected counters are shared through refs. A good reply maps this
 * listener's image to its token, and any other reply counts as a failure. The reply that makes
 * successes plus failures equal the expected count hands the map and onComplete to uploadImages.
 */
package com.dalvatra.boom.viewmodel

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.model.ImageItemModel
import com.dalvatra.boom.model.QiniuTokenRes
import com.dalvatra.lib.log.ILogger
import kotlin.jvm.internal.Ref

/**
 * 图片上传Token获取回调
 *
 * 通过[imageItem]，将图片Token和图片Model对应关联起来
 *
 */
class PicUploadListener(private val viewModel: FeedbackViewModel,
                        private val resultMap:MutableMap<ImageItemModel, QiniuTokenRes>,
                        private val imageItem:ImageItemModel,
                        private val successCount:Ref.IntRef,
                        private val failCount:Ref.IntRef,
                        private val expectCount:Ref.IntRef,
                        private val onComplete:() -> Unit) : CommonListener<CommonRes<QiniuTokenRes>> {

    override fun onResult(qiniuTokenCommonRes: CommonRes<QiniuTokenRes>?, code: Int, message: String) {
        // A reply succeeds only with the success code, a non-null response and a non-null result;
        // otherwise the image is left out of the map.
        if (code == BusinessCode.SUCCESS_CODE.code && qiniuTokenCommonRes != null
                && qiniuTokenCommonRes.result != null) {
            resultMap[imageItem] = qiniuTokenCommonRes.result
            successCount.element += 1
        } else {
            failCount.element += 1
        }
        // expectCount is read from the shared ref on every reply, so it must already hold the
        // batch total when replies arrive; for example, 2 expected, 1 success and 1 failure
        // uploads one image.
        if (successCount.element + failCount.element == expectCount.element) {
            ILogger.getLogger("BOOM").info("start upload images, expected: ${expectCount.element} " +
                    "actual: ${successCount.element}")
            viewModel.uploadImages(resultMap, onComplete)
        }
    }


}
