/*
 * Shows the payment channels named by a list of strings as rows, each with a title and icon, and
 * reports taps to a listener. The secondary constructor turns each known string into a
 * PurchaseChannel and silently drops unknown ones. When ChannelOrderHelper.preferScanPay returns
 * true, it then moves the two scan channels ahead of the rest. Binding picks a title and icon per
 * channel and sets divider visibility by screen orientation. The click listener is looked up when
 * a tap happens, so setListener works before or after binding.
 */
package com.dalvatra.boom.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.dalvatra.boom.R
import com.dalvatra.boom.enums.PurchaseChannel
import com.dalvatra.boom.utils.ChannelOrderHelper

class PurchaseChannelAdapter() : RecyclerView.Adapter<PurchaseChannelAdapter.PurchaseChannelViewHolder>() {

    /**
     * Each match in dataList is added as it comes, so a repeated string gives a repeated row and
     * the input order is kept.
     */
    private val channels = mutableListOf<PurchaseChannel>()
    /**
     * Set only by the secondary constructor; inflating or binding through an instance made with
     * the empty constructor would touch it uninitialised.
     */
    private lateinit var context: Context
    private var listener: OnChannelClickListener? = null

    constructor(context: Context, dataList: List<String>) : this() {
        this.context = context
        for (data: String in dataList) {
            when (data) {
                PurchaseChannel.ALI_APP.value -> channels.add(PurchaseChannel.ALI_APP)
                PurchaseChannel.WX_H5.value-> channels.add(PurchaseChannel.WX_H5)
                PurchaseChannel.ALI_SC.value-> channels.add(PurchaseChannel.ALI_SC)
                PurchaseChannel.WX_SC.value-> channels.add(PurchaseChannel.WX_SC)
            }
        }
        // Stable partition: given [ALI_APP, WX_SC, WX_H5, ALI_SC], the list becomes [WX_SC,
        // ALI_SC, ALI_APP, WX_H5].
        val showScanPay = ChannelOrderHelper.preferScanPay(this.context)
        if (showScanPay) {
            // Move the scan-to-pay channels to the front, keeping the relative order
            val channelList = mutableListOf<PurchaseChannel>()
            val scanChannelList = mutableListOf<PurchaseChannel>()
            for (channel in channels) {
                if (channel == PurchaseChannel.WX_SC || channel == PurchaseChannel.ALI_SC) {
                    scanChannelList.add(channel)
                } else {
                    channelList.add(channel)
                }
            }
            // Rebuilt in place, so hasWechatScanChannel and getItemCount read the reordered list.
            channels.clear()
            channels.addAll(scanChannelList)
            channels.addAll(channelList)
        }
    }

    fun setListener(listener: OnChannelClickListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int = channels.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PurchaseChannelViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_purchase_channel, parent, false)
        return PurchaseChannelViewHolder(view)
    }

    fun hasWechatScanChannel(): Boolean {
        return channels.contains(PurchaseChannel.WX_SC)
    }

    override fun onBindViewHolder(
        holder: PurchaseChannelViewHolder,
        position: Int
    ) {
        val title: String
        val icon: Drawable
        val channel = channels[position]

        when(channel) {
            PurchaseChannel.ALI_APP -> {
                title = context.getString(R.string.aliPay)
                icon = ContextCompat.getDrawable(context, R.mipmap.boom_ic_zfb)!!
            }
            PurchaseChannel.WX_H5 -> {
                title = context.getString(R.string.wechatPay)
                icon = ContextCompat.getDrawable(context, R.mipmap.boom_ic_wechat)!!
            }
            PurchaseChannel.ALI_SC -> {
                title = context.getString(R.string.ali_scan_qrcode)
                icon = ContextCompat.getDrawable(context, R.mipmap.boom_ic_zfbcode)!!
            }
            PurchaseChannel.WX_SC -> {
                title = context.getString(R.string.wx_scan_qrcode)
                icon = ContextCompat.getDrawable(context, R.mipmap.boom_ic_wechatcode)!!
            }
            else -> {
                icon = ContextCompat.getDrawable(context, R.mipmap.boom_ic_zfb)!!
                title = ""
            }
        }

        // In landscape the right divider shows and the bottom one is INVISIBLE, which keeps its
        // space; in portrait the right one is GONE.
        holder.dividerRight?.visibility = if (ScreenUtils.isLandscape()) View.VISIBLE else View.GONE
        holder.divider?.visibility = if (ScreenUtils.isLandscape()) View.INVISIBLE else View.VISIBLE
        holder.titleView?.text = title
        holder.iconView?.setImageDrawable(icon)
        holder.itemView.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
        // A new listener is attached on every bind, so a recycled holder never reports the channel
        // it showed before.
        holder.itemView.setOnClickListener(ChannelClickListener(this, holder, channel))
    }

    private class ChannelClickListener(
        private val adapter: PurchaseChannelAdapter,
        private val holder: PurchaseChannelViewHolder,
        private val channel:PurchaseChannel
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            // Reads adapter.listener at tap time, so a null listener makes the tap a no-op.
            adapter.listener?.onChannelClick(holder.itemView, channel)
        }
    }

    /**
     * Views are nullable and used with safe calls, so a missing id in the layout skips that
     * setting instead of crashing.
     */
    class PurchaseChannelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView: TextView? = itemView.findViewById(R.id.tv_purchase_channel)
        var iconView: ImageView? = itemView.findViewById(R.id.iv_purchase_channel)
        var dividerRight: View? = itemView.findViewById(R.id.view_divider_right)
        var divider: View? = itemView.findViewById(R.id.view_divider)
    }

    interface OnChannelClickListener {
        fun onChannelClick(view: View, channel: PurchaseChannel)
    }
}
