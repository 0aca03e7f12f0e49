/*
 * Plays a frame-by-frame animation in an ImageView from a list of Frame objects, each holding
 * encoded image bytes and a display time in milliseconds. Frames come from addFrame, from
 * setMyFrames, or from playResource, which parses item tags of an XML resource and passes the
 * result to a FramesLoadedListener. showFrame decodes the frame, shows it, and schedules a
 * ShowNextFrame task on the main thread after that frame's duration. It also pre-decodes the
 * following frame and, past index 0, recycles the previous frame's bitmap. The idle flag is the
 * stop signal: while it is true, showFrame runs the completion callback instead of drawing.
 * releaseFrames sets that flag and recycles every bitmap when the view is detached.
 */
package com.dalvatra.boom.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import com.dalvatra.lib.log.ILogger
import com.dalvatra.lib.util.IOUtils

import java.io.IOException
import java.util.concurrent.TimeUnit

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

import rx.android.schedulers.AndroidSchedulers

class MyFrameAnimationView : ImageView {

    /**
     * Start methods clear this flag and resetIdle sets it; showFrame checks it on every call.
     */
    var idle = true
    var frames = mutableListOf<Frame>()
    private var startTime: Long = 0
    /**
     * These decode options are shared by every decode; RGB_565, set in the constructor, uses two
     * bytes per pixel instead of four.
     */
    private val decodeOptions = BitmapFactory.Options()
    private var playCount = 0
    /**
     * The default of -1 never equals playCount, which is at least 1 after its increment, so
     * playLoop never releases on this check.
     */
    private var repeatLimit = -1
    private var viewCache: HashMap<Int, View>? = null
    /**
     * 获取当前播放的动画帧
     *
     * @return 所有帧
     */
    val myFrames: List<Frame>
        get() = frames

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565
    }

    /**
     * 设置当前播放的目标
     *
     * @param myFrames 所有帧
     */
    fun setMyFrames(myFrames: List<Frame>) {
        // The list is replaced in place, so the object returned by myFrames stays the same.
        this.frames.clear()
        this.frames.addAll(myFrames)
    }

    /**
     * 开始播放
     */
    private fun playFromStart() {
        playFrames(this.frames, PlayLoopRunnable(this))

    }

    /**
     * 清除frames和所有[Frame]
     */
    fun releaseFrames() {
        // Setting idle first makes any later showFrame call run its completion callback instead of
        // drawing.
        resetIdle()
        repeatLimit = -1
        for (i in frames.indices) {
            try {
                val thisFrame = frames[i]
                if (thisFrame.drawable != null) {
                    // The drawable is cast to BitmapDrawable because showFrame only ever stores
                    // BitmapDrawables.
                    val bmpDrawable = thisFrame.drawable as BitmapDrawable
                    val bitmap = bmpDrawable.bitmap
                    if (bitmap != null) {
                        if (!bitmap.isRecycled) {
                            bitmap.recycle()
                        }
                        // Data and drawable are cleared only when a bitmap existed; frames.clear
                        // below drops every frame anyway.
                        thisFrame.data = null
                        thisFrame.drawable = null
                    }
                }
            } catch (e: NullPointerException) {
                ILogger.getLogger("BOOM").error("thisFrame null")
            }

        }
        frames.clear()
    }

    fun start() {
        startIfIdle()
    }

    fun resetIdle() {
        idle = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ILogger.getLogger("BOOM").debug("onDetachedFromWindow and release")
        // Detaching stops playback and frees the bitmaps, so a view that is attached again has no
        // frames until new ones are set or loaded.
        releaseFrames()
    }

    override fun onDraw(canvas: Canvas) {
        try {
            // Drawing errors, such as a recycled bitmap, are printed instead of crashing the app.
            super.onDraw(canvas)
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }

    }

    fun startIfIdle() {
        // Nothing happens when there are no frames or when a run is active. Clearing idle before
        // starting keeps a second call from starting a parallel run.
        if (frames.isNotEmpty() && idle) {
            idle = false
            playFromStart()
        }
    }

    fun isIdle(): Boolean {
        return idle
    }

    /**
     * 播放帧动画
     *
     * @param myFrames   所有帧
     * @param onComplete 动画停止时调用
     */
    fun playFrames(myFrames: List<Frame>, onComplete: Runnable) {
        // Playback always starts at index 0. showFrame ignores an empty list and, if idle is
        // already true, runs onComplete at once.
        showFrame(myFrames, onComplete, 0)
    }

    /**
     * 加载资源中的帧，未停止时播放
     */
    fun loadAndPlay(resId: Int) {
        // A non-positive id loads nothing, so the view stays as it is.
        if (resId <= 0) {
            return
        }
        // idle is cleared before loading because PlayOnLoadListener plays the parsed frames only
        // when isIdle is false.
        idle = false
        playResource(resId, PlayOnLoadListener(this))
    }

    fun playResource(resId: Int, listener: FramesLoadedListener?) {
        if (resId <= 0) {
            return
        }
        val resources = context.resources
        val frameList = mutableListOf<Frame>()
        // Parsing runs on the calling thread and reads each drawable fully into memory as encoded
        // bytes; decoding waits until showFrame reaches the frame.
        val xml = resources.getXml(resId)
        try {
            var evtType = xml.eventType
            while (evtType != XmlPullParser.END_DOCUMENT) {
                when (evtType) {
                    XmlPullParser.START_TAG -> {
                        val tag = xml.name
                        if (tag == "item") {
                            var imageData: ByteArray? = null
                            // Each item shows for 1000 ms by default, and this value is also used
                            // when the duration attribute can't be read as an int.
                            var duration = 1000
                            val count = xml.attributeCount
                            for (i in 0 until count) {
                                if (xml.getAttributeName(i) == "drawable") {
                                    val attr = xml.getAttributeValue(i)
                                    // The value is a resource reference such as "@123"; dropping
                                    // the leading character leaves 123.
                                    val resId = Integer.valueOf(attr.substring(1))
                                    val inputStream = resources.openRawResource(resId)
                                    imageData = IOUtils.readByte(inputStream)
                                } else if (xml.getAttributeName(i) == "duration") {
                                    duration = xml.getAttributeIntValue(i, 1000)
                                }
                            }
                            val frame = Frame()
                            frame.data = imageData
                            frame.duration = duration
                            // An item without a drawable attribute still adds a frame, with null
                            // data.
                            frameList.add(frame)
                        }
                    }
                }
                evtType = xml.next()
            }
        } catch (e: XmlPullParserException) {
            // On a parse or read error, the frames read so far are kept and still replace the
            // current list.
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            xml.close()
        }

        frames.clear()
        frames.addAll(frameList)

        // The listener gets the local list, which is a separate object from frames.
        listener?.onFramesLoaded(frameList)
    }

    internal fun showFrame(frames: List<Frame>, onComplete: Runnable?, i: Int) {
        // An empty list does nothing and does not run onComplete.
        if (frames.isEmpty()) {
            return
        }
        if (idle) {
            onComplete?.run()
            return
        }
        val current = frames[i]
        // Frame 0 is decoded here. For i > 0, the bitmap comes from the pre-decode at the end of
        // the call for i - 1.
        if (i == 0) {
            val resources = context.resources
            val drawable = BitmapDrawable(resources, current.data?.run { BitmapFactory.decodeByteArray(this, 0, this.size, decodeOptions) })
            current.drawable = drawable
        } else {
            // The previous frame's bitmap is recycled once the next frame is on screen. Null data
            // gives a BitmapDrawable with no bitmap, hence the null check.
            val lastFrame = frames[i - 1]
            if (lastFrame.drawable != null) {
                val drawable = lastFrame.drawable as BitmapDrawable
                val bitmap = drawable.bitmap
                bitmap?.recycle()
            }
            lastFrame.drawable = null
            lastFrame.isShown = false
        }
        setImageDrawable(current.drawable)
        // A single frame stays on screen with nothing scheduled, and onComplete is not run by this
        // call.
        if (frames.size == 1) {
            return
        }
        // The delay is the current frame's duration, for example 1000 ms for an item with no
        // duration attribute.
        AndroidSchedulers.mainThread().createWorker().schedule(ShowNextFrame(this, current, frames, i, onComplete), current.duration.toLong(), TimeUnit.MILLISECONDS)
        // On the last frame j equals frames.size, so nothing is pre-decoded.
        val j = i + 1
        if (j < frames.size) {
            val next = frames[j]
            val resources = context.resources
            next.drawable = BitmapDrawable(resources, next.data?.run { BitmapFactory.decodeByteArray(this, 0, this.size, decodeOptions) })
            next.isShown = true
        }
    }

    /**
     * 开始本次播放
     *
     * @param myFrames 帧集合
     */
    fun playLoop(myFrames: List<Frame>) {
        idle = false
        // The count wraps before the increment could overflow; after the wrap, playCount becomes
        // 1.
        if (playCount == Integer.MAX_VALUE) {
            playCount = 0
        }
        playCount++
        if (playCount == repeatLimit) {
            releaseFrames()
            return
        }
        playFrames(myFrames, LoopCompleteRunnable(this, myFrames))

    }

    /**
     * <br></br>先播放start
     * <br></br>
     * <br></br>**播放期间不添加帧**
     *
     * @param startRunnable 开始播放前，一开始执行的runnable：可以为null
     * @param onComplete    动画播放完成回调
     */
    fun playResourceThen(resId: Int, startRunnable: Runnable?, onComplete: Runnable) {
        // For a non-positive id, playResource returns without calling the listener, leaving idle
        // false.
        idle = false
        playResource(resId, PlayThenListener(this, startRunnable, onComplete))
    }

    /**
     * 添加一帧
     *
     * @param bytes    图片数据
     * @param duration 这一帧的显示时长
     */
    fun addFrame(bytes: ByteArray, duration: Int) {
        // Only encoded bytes are stored here; showFrame decodes them later.
        val myFrame = Frame()
        myFrame.data = bytes
        myFrame.duration = duration
        frames.add(myFrame)
    }

    fun findCachedView(id: Int): View? {
        val viewCache = this.viewCache ?: HashMap<Int, View>().also {
            this.viewCache = it
        }

        // Only non-null results are stored, so a missing id is searched again on every call.
        return viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * 帧数据Holder
     */
    class Frame {
        var duration: Int = 0//显示时长
        var drawable: Drawable? = null
        /**
         * showFrame sets this when it pre-decodes the frame and clears it when the frame's bitmap
         * is recycled.
         */
        var isShown: Boolean = false
        var data: ByteArray? = null//图片数据
    }

    /**
     * This is called at the end of playResource, on the same thread.
     */
    interface FramesLoadedListener {
        fun onFramesLoaded(frames: List<Frame>)
    }
}
