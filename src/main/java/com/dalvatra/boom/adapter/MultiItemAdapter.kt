/*
 * Base for the app's list adapters, mapping each view type to a layout and leaving holder creation
 * and binding to subclasses. When a holder is created, it is inflated from its registered layout,
 * given a reference back to the adapter, wired for item and child clicks, and then told it is
 * ready. On each bind the row's data is stored on the holder before the subclass's bind runs, so
 * bind and anything it calls can use requireData.
 */
package com.dalvatra.boom.adapter

import android.support.annotation.IdRes
import android.support.annotation.LayoutRes
import android.support.v7.widget.RecyclerView
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class MultiItemAdapter<DataType : Any, ViewHolder : MultiItemAdapter.MultiItemViewHolder<DataType>>(
    dataList: MutableList<DataType>
) : RecyclerView.Adapter<ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(
            adapter: MultiItemAdapter<*, *>,
            view: View,
            position: Int
        )
    }

    interface OnChildClickListener {
        fun onChildClick(
            adapter: MultiItemAdapter<*, *>,
            view: View,
            position: Int
        )
    }

    abstract class MultiItemViewHolder<DataType : Any> constructor(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        var adapter: MultiItemAdapter<*, *>? = null
        var data: DataType? = null
        private val viewCache = SparseArray<View>()

        /**
         * Throws if called before the holder's first bind.
         */
        fun requireData(): DataType = data!!

        /**
         * Ids not found in the row are skipped, and every found view gets its own handler holding
         * this holder.
         */
        fun setChildClickListeners(vararg viewsId: Int) {
            viewsId.forEach { viewId ->
                findChildView(viewId)?.also {
                    it.setOnClickListener(ChildClickHandler(this))
                }
            }
        }

        private fun findChildView(@IdRes childViewId: Int): View? = viewCache.get(childViewId) ?: itemView.findViewById<View>(childViewId)
            .also { childView ->
                viewCache.put(childViewId, childView)
            }

        abstract fun bind(data: DataType)

        open fun onBindComplete() {

        }
    }

    var itemClickListener: OnItemClickListener? = null
    var childClickListener: OnChildClickListener? = null
    /**
     * Can be swapped for a new list; the count and binding read it fresh each time, but nothing
     * here notifies the view of the change.
     */
    var dataList = dataList
    private val viewLayoutRes = mutableMapOf<Int, Int>()

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        return getViewType(position, dataList[position])
    }

    abstract fun getViewType(position: Int, data: DataType): Int

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // A view type with no layout registered through putLayoutRes throws here.
        val itemView = inflater.inflate(viewLayoutRes[viewType]!!, parent, false)
        val viewHolder = createViewHolder(itemView, viewType)
        // Set before the click wiring and the ready hook, so both can reach the adapter.
        viewHolder.adapter = this
        if (isItemClickEnabled()) {
            attachItemClick(viewHolder)
        }
        getClickableIds().let {
            if (it.isNotEmpty()) {
                viewHolder.setChildClickListeners(*it)
            }
        }
        // Despite its name, this runs once per holder at creation, before any data is bound.
        viewHolder.onBindComplete()
        return viewHolder
    }

    abstract fun createViewHolder(itemView: View, viewType: Int): ViewHolder

    /**
     * The default empty array means no child click wiring at all.
     */
    open fun getClickableIds(): IntArray = IntArray(0)

    open fun isItemClickEnabled(): Boolean = true

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Stored first so requireData works inside bind and in click handling later.
        holder.data = dataList[position]
        holder.bind(holder.requireData())
    }

    fun putLayoutRes(viewType: Int, @LayoutRes layoutRes: Int) {
        viewLayoutRes[viewType] = layoutRes
    }

    private fun attachItemClick(viewHolder: ViewHolder) {
        viewHolder.itemView.setOnClickListener(ItemClickHandler(this, viewHolder))
    }

    /**
     * Built on first use, which is the first holder creation.
     */
    private val inflater: LayoutInflater by lazy(InflaterInitializer)
}
