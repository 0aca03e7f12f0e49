/*
 * Queries the device's external MediaStore images through a LoaderManager. The query is restricted
 * to the MIME types selected in loadType and sorted newest first. init builds the WHERE clause and
 * its arguments once. loadImages stores a callback and starts the loader; the LoaderManager then
 * calls onCreateLoader to build a CursorLoader and hands each finished cursor to onLoadFinished,
 * which passes it to the callback. parse turns such a cursor into ImageItemModel objects, and
 * cancelLoading destroys the loader.
 */
package com.dalvatra.boom.utils

import android.app.LoaderManager
import android.content.Context
import android.content.CursorLoader
import android.content.Loader
import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import com.dalvatra.boom.enums.BoomMime
import com.dalvatra.boom.model.ImageItemModel

/**
 * 系统图片加载器
 */
class ImageLoader(
        val context: Context,
        loadType: Int = BoomMime.JPG.type or BoomMime.PNG.type or BoomMime.GIF.type,
        private val loaderManager: LoaderManager) : LoaderManager.LoaderCallbacks<Cursor> {

    companion object {
        /**
         * Uses one fixed id, so a second loadImages call on the same LoaderManager reuses the
         * existing loader instead of starting a new query.
         */
        private const val LOADER_ID = 1
        /**
         * Sorts by date added, newest first.
         */
        private const val SORT_ORDER = "date_added DESC"


        val IMAGE_PROJECTION = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.TITLE,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.MIME_TYPE
        )

        /**
         * Reads every row from the start, even if the cursor was already moved. A null title
         * becomes "", and mimeStr is mapped through BoomMime.translateByString.
         */
        fun parse(cursor: Cursor): List<ImageItemModel> {
            val result = mutableListOf<ImageItemModel>()
            // Rewinds to before the first row so that moveToNext begins at row 0.
            cursor.moveToPosition(-1)
            while (cursor.moveToNext()) {
                val id = cursor.getLong(cursor.getColumnIndex(IMAGE_PROJECTION[0]))

                var title = cursor.getString(cursor.getColumnIndex(IMAGE_PROJECTION[1]))
                if (title == null) {
                    title = ""
                }
                val size = cursor.getLong(cursor.getColumnIndex(IMAGE_PROJECTION[2]))
                val path = cursor.getString(cursor.getColumnIndex(IMAGE_PROJECTION[3]))

                val width = cursor.getInt(cursor.getColumnIndex(IMAGE_PROJECTION[4]))
                val height = cursor.getInt(cursor.getColumnIndex(IMAGE_PROJECTION[5]))

                val mimeStr = cursor.getString(cursor.getColumnIndex(IMAGE_PROJECTION[7]))
                val mimeType = BoomMime.translateByString(mimeStr)

                result.add(ImageItemModel(id,
                        title,
                        size,
                        path,
                        width,
                        height,
                        mimeType))
            }
            return result
        }
    }

    private var resultCallback: ((Cursor) -> Unit)? = null

    private var selection = ""

    private var selectionArgs = Array<String>(0) { "" }

    /**
     * Joins one "mime_type = ?" term per selected type with "or", in JPG, PNG, GIF order, and adds
     * one argument per term. For example, JPG or PNG gives " mime_type = ? or mime_type = ?" with
     * the JPG and PNG contents as its two arguments. If no type bit is set, the selection and the
     * argument array both stay empty.
     */
    init {
        val arrayList = mutableListOf<String>()
        var isFirst = true
        if (loadType and BoomMime.JPG.type == BoomMime.JPG.type) {
            selection = "${MediaStore.Images.ImageColumns.MIME_TYPE} = ?"
            arrayList.add(BoomMime.JPG.content)
            isFirst = false
        }
        if (loadType and BoomMime.PNG.type == BoomMime.PNG.type) {
            if (!isFirst) {
                selection = " $selection or "
            }
            selection += "${MediaStore.Images.ImageColumns.MIME_TYPE} = ?"
            arrayList.add(BoomMime.PNG.content)
            isFirst = false
        }
        if (loadType and BoomMime.GIF.type == BoomMime.GIF.type) {
            if (!isFirst) {
                selection = " $selection or "
            }
            selection += "${MediaStore.Images.ImageColumns.MIME_TYPE} = ?"
            arrayList.add(BoomMime.GIF.content)
        }
        selectionArgs = arrayList.toTypedArray()
    }

    /**
     * Destroys the loader with id 1, so no further results reach the callback; the stored callback
     * itself is kept.
     */
    fun cancelLoading() {
        loaderManager.destroyLoader(LOADER_ID)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                IMAGE_PROJECTION,
                selection,
                selectionArgs,
                SORT_ORDER)
    }

    /**
     * The callback can run more than once, because the CursorLoader delivers a new cursor when the
     * image store changes. The cursor belongs to the loader.
     */
    fun loadImages(function: (Cursor) -> Unit) {
        this.resultCallback = function
        loaderManager.initLoader(LOADER_ID, null, this)
    }

    /**
     * A null cursor is dropped without a call to the callback.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        if (data != null) {
            resultCallback?.invoke(data)
        }
    }

    /**
     * Left empty because this class keeps no reference to a delivered cursor.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
    }
}
