/*
 * Routes a channel tap on the cashier dialog. A WX_H5 choice is stopped when the checked app
 * package is not installed, and any other case starts the purchase with the tapped channel.
 */
package com.dalvatra.boom.dialog

import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.dalvatra.boom.adapter.PurchaseChannelAdapter
import com.dalvatra.boom.ext.showFailToast
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.enums.PurchaseChannel

class PurchaseChannelListener(private val dialog:CashierDialog):PurchaseChannelAdapter.OnChannelClickListener{
    override fun onChannelClick(v: View, channel: PurchaseChannel) {
        if (channel == PurchaseChannel.WX_H5 && !AppUtils.isAppInstalled("com.tencent.mm")) {
            val adapter = dialog.channelAdapter
            // If the adapter offers a scan channel, the dialog shows its own prompt; with no
            // adapter or no scan channel, a failure toast is shown.
            if (adapter != null && adapter.hasWechatScanChannel()) {
                dialog.showWxNotInstalledPrompt()
            } else {
                showFailToast(BusinessCode.WX_NOT_INSTALLED.message)
            }
            return
        }
        dialog.startPurchase(channel)
    }
}
