/*
 * Shows images to choose from, each with a checkbox whose state comes from a list of selected
 * positions kept on the adapter. Code outside this file must update that list and refresh rows,
 * since binding only reads it.
 */
package com.dalvatra.boom.adapter

import android.app.Fragment
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.dalvatra.boom.R
import com.dalvatra.boom.login.ImageOptions
import com.dalvatra.boom.model.ImageItemModel

class ImagePickAdapter constructor(
    val fragment: Fragment,
    dataList: MutableList<ImageItemModel>
) : MultiItemAdapter<ImageItemModel, ImagePickAdapter.ImagePickViewHolder>(dataList) {

    /**
     * Holds adapter positions, not images, so the marks stay on the same slots if the data list is
     * reordered or changed.
     */
    val selectedPositions = mutableListOf<Int>()

    init {
        putLayoutRes(1, R.layout.image_picker_item)
    }

    override fun createViewHolder(itemView: View, viewType: Int) = ImagePickViewHolder(itemView)

    override fun getViewType(position: Int, data: ImageItemModel) = 1

    class ImagePickViewHolder(itemView: View) : MultiItemAdapter.MultiItemViewHolder<ImageItemModel>(itemView) {

        private val checkBox = itemView.findViewById<CheckBox>(R.id.image_check_box)!!
        private val image = itemView.findViewById<ImageView>(R.id.image)!!

        override fun bind(data: ImageItemModel) {
            // The checkbox is set on every bind because recycled holders keep the previous row's
            // state; contains scans the whole list.
            checkBox.isChecked = (adapter as ImagePickAdapter).selectedPositions.contains(adapterPosition)
            Glide.with((adapter as ImagePickAdapter).fragment)
                .load(data.uri())
                .apply(ImageOptions.defaultOptions())
                .into(image)
        }
    }
}
