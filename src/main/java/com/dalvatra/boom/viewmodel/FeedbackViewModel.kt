/*
 * Holds a feedback form in observable fields (issue type, issue time rounded down to the hour,
 * description, screenshots, contact and a log-upload switch) and submits it. submit validates the
 * form, stores it in request, then chains fetchImageTokens, uploadLogs and postFeedback as nested
 * lambdas, so each step starts only when the one before invokes its continuation. Token and upload
 * replies go to listener objects built with this view model, shared Ref counters and maps, and the
 * continuation.
 */
package com.dalvatra.boom.viewmodel

import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableLong
import android.text.format.DateUtils
import android.view.View
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.TimeUtils
import com.dalvatra.boom.ext.showFailToast
import com.dalvatra.boom.enums.BoomMime
import com.dalvatra.boom.enums.FeedType
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.enums.SceneType
import com.dalvatra.boom.library.BoomRuntimeConfig
import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.login.QiniuUploader
import com.dalvatra.boom.model.FeedbackRequest
import com.dalvatra.boom.model.FeedbackResult
import com.dalvatra.boom.model.ImageItemModel
import com.dalvatra.boom.model.QiniuTokenRes
import com.dalvatra.boom.net.ApiEndpoint
import com.dalvatra.boom.utils.DialogHelper
import com.dalvatra.boom.view.FeedbackView
import com.dalvatra.lib.log.ILogger
import com.dalvatra.lib.log.Log4jConfigure
import com.dalvatra.lib.net.NetClient
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.random.Random

class FeedbackViewModel : BaseDialogViewModel() {

    val loading = ObservableBoolean(false)
    /**
     * 问题类型
     */
    val feedType = ObservableField<FeedType>()
    /**
     * 问题发生时间
     */
    val timestamp = ObservableLong(System.currentTimeMillis() / DateUtils.HOUR_IN_MILLIS * DateUtils.HOUR_IN_MILLIS)
    /**
     * 问题描述
     */
    val comment = ObservableField<String>("")
    /**
     * 截图
     */

    val images = mutableListOf<ImageItemModel>()
    /**
     * 联系方式
     */
    val contact = ObservableField<String>("")
    /**
     * 日志开关
     */
    val uploadLogEnabled = ObservableBoolean(true)

    /**
     * This runs once per view model, so the uploader is initialized before any token request made
     * by this class.
     */
    init {
        if (!QiniuUploader.isInitialized()) {
            QiniuUploader.init()
        }
    }


    companion object {
        /**
         * Only the hour is shown, with the minutes fixed to 00. A time of 14:35 today becomes 今天
         * 14:00, and any other day gets the full year-month-day form.
         */
        fun friendlyTime(timeStamp: Long): String {
            return if (TimeUtils.isToday(timeStamp)) {
                val today = "今天 HH:00"
                TimeUtils.millis2String(timeStamp, today)
            } else
                TimeUtils.millis2String(timeStamp, "yyyy年MM月dd日 HH:00")
        }
    }

    /**
     * submit sets this after validation. reportFeedbackSuccess and uploadImages read it with !!,
     * so both rely on submit having run first.
     */
    internal var request: FeedbackRequest? = null

    /**
     * 上传日志文件，传入一个回调，上传之后会调用
     */
    private fun uploadLogs(function: () -> Unit) {
        // With the switch off, log upload is skipped and the chain moves straight to the next
        // step.
        if (!uploadLogEnabled.get()) {
            function()
            return
        }
        ILogger.forceFlushToFile()
        val logConfigurator = Log4jConfigure.logConfigurator
        val folder = logConfigurator.fileFolder
        val rootDir = File(folder)
        // A missing folder, or one with no files, skips straight to the next step without
        // requesting any token.
        if (rootDir.isDirectory && rootDir.exists()) {
            val count = rootDir.listFiles().size
            if (count == 0) {
                ILogger.getLogger("BOOM").info("no log files upload, next")
                function()
                return
            }
            val logTokenMap = linkedMapOf<File, QiniuTokenRes>()

            // One map and both counters are shared by every LogUploadListener, along with the
            // total file count and the continuation, which is not called here.
            val failedTokenCounter = Ref.IntRef()
            val tokenCounter = Ref.IntRef()

            rootDir.listFiles().forEach {
                val date = TimeUtils.millis2String(timestamp.get(), "yyyy-MM-dd-HH:00")
                val key = "boom/log/${date}_${it.name}_${Random.nextInt(Int.MAX_VALUE)}"
                QiniuUploader.requestUploadToken(key, SceneType.LOG_FILE,
                    BoomMime.TXT.content + ";" + BoomMime.NONE_TYPE.content,
                    callback = LogUploadListener(this, tokenCounter, logTokenMap, it, failedTokenCounter, count, function))
            }
        } else {
            function()
        }

    }

    /**
     * 上传成功埋点
     */
    private fun reportFeedbackSuccess() {
        // openId falls back to an empty string when the runtime config is not initialized, and the
        // event is reported either way.
        val openId =
            if (BoomRuntimeConfig.require().isInitialized) BoomRuntimeConfig.require().openId else ""
        val feedbackResult = FeedbackResult(openId,
            request!!.issueTime,
            request!!.issueType,
            request!!.issue)
        OperationEventReporter.onOperationEvent(OperationEvent.FEED_BACK_SUCCESS,
            linkedMapOf<String, Any>("feed-back-result" to feedbackResult))
    }

    /**
     * 增加一个空截图位
     */
    fun addImageSlot() {
        // An empty filePath marks a placeholder slot; fetchImageTokens and removeImage use that
        // test to tell a slot from a chosen picture.
        images.add(ImageItemModel(-1L,
            "",
            -1L,
            "",
            -1,
            -1,
            BoomMime.JPG))
    }

    fun listenForTimeSelection() {
        OperationEventReporter.addListener(FeedTimeSelectListener(this))
    }

    fun listenForTypeSelection() {
        OperationEventReporter.addListener(FeedTypeSelectListener(this))
    }

    fun listenForImageSelection(block: () -> Unit) {

        OperationEventReporter.addListener(ImageSelectListener(this, block))

    }

    /**
     * 删除图片
     */
    fun removeImage(index: Int) {
        // After a removal, an empty slot is appended only if the list is below MAX_PIC_COUNT and
        // its last entry holds a file. For example, a full list of pictures minus one ends with a
        // picture and gains a slot, while a list already ending in a slot gains none.
        images.removeAt(index)
        if (images.size < FeedbackView.MAX_PIC_COUNT) {
            if (images[images.lastIndex].filePath.isNotEmpty()) {
                addImageSlot()
            }
        }
    }

    /**
     * 提交
     */
    fun submit(rootView: View,callback: (Boolean) -> Unit) {

        // Calls within one second of the last accepted one under the key feed-commit return
        // silently, without invoking callback.
        if (!DebouncingUtils.isValid("feed-commit", 1000L)) {
            ILogger.getLogger("BOOM").warn("commit too much in same time")
            return
        }

        if (feedType.get() == null) {
            showFailToast("请选择问题类型")
            callback(false)
            return
        }

        // The description needs at least 10 characters, so a 9-character text shows the toast and
        // reports false.
        if (comment.get().isNullOrEmpty() || comment.get()!!.length < 10) {
            showFailToast("问题描述不低于10个字")
            callback(false)
            return
        }

        if (contact.get().isNullOrEmpty()) {
            showFailToast("请输入联系方式")
            callback(false)
            return
        }

        DialogHelper.hideKeyboard(rootView)

        // The !! calls hold because the checks above have already rejected a null type and an
        // empty comment or contact.
        request = FeedbackRequest(contact.get()!!,
            comment.get()!!,
            timestamp.get(),
            feedType.get()!!.type)

        // Steps run in this order, each nested inside the previous one's continuation: screenshot
        // tokens, then log upload, then the form post.
        fetchImageTokens {
            uploadLogs {
                postFeedback {
                    if (it) {
                        callback(true)
                        reportFeedbackSuccess()
                    } else {
                        callback(false)
                    }
                }
            }
        }
    }


    /**
     *  申请图片token
     */
    private fun fetchImageTokens(function: () -> Unit) {
        val expectedTokens = Ref.IntRef()
        expectedTokens.element = images.size
        // Only the last entry is checked for a placeholder. With three entries where the last is
        // empty, two tokens are expected, and if none are expected the chain continues at once.
        if (images[images.lastIndex].filePath.isEmpty()) expectedTokens.element--
        if (expectedTokens.element == 0) {
            ILogger.getLogger("BOOM").info("no pics get token, next")
            function()
            return
        }
        val imageTokenMap = linkedMapOf<ImageItemModel, QiniuTokenRes>()

        val failedTokenCounter = Ref.IntRef()
        val tokenCounter = Ref.IntRef()
        images.forEach {
            // Placeholder slots get no token. Each picture's listener shares the map, both
            // counters, the expected count and the continuation.
            if (it.filePath.isEmpty()) return@forEach
            val date = TimeUtils.millis2String(timestamp.get(), "yyyy-MM-dd-HH:00")
            val key = "boom/image/${date}_${it.name}_${Random.nextInt(Int.MAX_VALUE)}"
            QiniuUploader.requestUploadToken(key,
                SceneType.SCREEN_SHOTS,
                BoomMime.IMAGE_TOTAL.content,
                callback = PicUploadListener(this, imageTokenMap, it, tokenCounter, failedTokenCounter, expectedTokens, function))
        }
    }

    /**
     *  上传图片
     */
    internal fun uploadImages(
        map: Map<ImageItemModel, QiniuTokenRes>,
        function: () -> Unit
    ) {
        if (map.isEmpty()) {
            ILogger.getLogger("BOOM").info("no pics upload, next")
            function()
            return
        }
        request!!.screenshots.clear()
        val uploadCounter = Ref.IntRef()

        // Every upload gets its own PicUploadLambda, which shares one counter, the whole map and
        // the continuation.
        map.entries.forEach { entry ->
            QiniuUploader.uploadFileFromUri(entry.key.uri(),
                entry.value.fileKey,
                entry.value.uploadToken,
                PicUploadLambda(this, uploadCounter, map, function))
        }
    }

    internal fun uploadLogFiles(
        map: Map<File, QiniuTokenRes>,
        function: () -> Unit
    ) {
        if (map.isEmpty()) {
            ILogger.getLogger("BOOM").info("no log upload, next")
            function()
            return
        }

        // The counter, the hasPrevious flag and the fileKeys string, which starts empty, are
        // shared by every LogUploadLambda; each lambda also receives its own map entry.
        val uploadCounter = Ref.IntRef()
        val hasPrevious = Ref.BooleanRef()
        val fileKeys = Ref.ObjectRef<String>()
        fileKeys.element = ""
        map.entries.forEach {
            val filePath = it.key.absolutePath
            QiniuUploader.uploadFile(filePath,
                it.value.fileKey,
                it.value.uploadToken,
                LogUploadLambda(this,
                    uploadCounter,
                    it,
                    hasPrevious,
                    fileKeys,
                    map,
                    function))
        }
    }


    /**
     *  上传数据
     */
    private fun postFeedback(function: (Boolean) -> Unit) {
        // Sends request as the body to the FEEDBACK endpoint, and FeedbackSubmitCallback receives
        // the continuation whose Boolean becomes submit's result.
        NetClient.requestWithBody(ApiEndpoint.FEEDBACK,
            request,
            FeedbackSubmitCallback(this,
                function))
    }


}
