/*
 * An AppCompatEditText subclass that, once attachWatcher runs, redraws its whole view hierarchy
 * after every text change through ForceInvalidateTextWatcher. It also remembers findViewById
 * results in a map that is created on first use.
 */
package com.dalvatra.boom.widget

import android.content.Context
import android.support.v7.widget.AppCompatEditText
import android.util.AttributeSet
import android.view.View

open class ForceInvalidateEditText : AppCompatEditText {

    private var viewCache: HashMap<Int, View>? = null

    companion object {

        @JvmStatic
        fun attachWatcher(text: ForceInvalidateEditText) {
            text.addTextWatcher()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Posting hands the task to the UI thread queue, so it runs after construction finishes
        // instead of inside the constructor.
        this.post(AttachWatcherTask(this))
    }

    private fun addTextWatcher() {
        val watcher = ForceInvalidateTextWatcher(this)
        this.addTextChangedListener(watcher)
    }

    fun findCachedView(id: Int): View? {
        val viewCache = this.viewCache ?: HashMap<Int, View>().also {
            this.viewCache = it
        }

        // Only non-null results are stored, so an id that is not found is searched again on every
        // call.
        return viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }

    fun clearViewCache() {
        viewCache?.clear()
    }
}
