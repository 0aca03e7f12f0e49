/*
 * A bottom-sheet cashier dialog shows an order's price, product name and optional notice, lists
 * purchase channels, and starts payment on the channel the user picks. After initData, bindViews
 * fills the views from the lazily read order and system config, then picks one of four mutually
 * exclusive panels through updateViewState. startPurchase either reuses a cached create-order
 * result or creates a new order, and dispatchPayment routes it to a web link, an in-app payment
 * check or a QR-code dialog. Retry queries order status by cpOrderNo, and onDestroy clears pending
 * poll messages.
 */
package com.dalvatra.boom.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.FragmentManager
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.R
import com.dalvatra.boom.adapter.PurchaseChannelAdapter
import com.dalvatra.boom.databinding.DialogCashierBinding
import com.dalvatra.boom.ext.showFailToast
import com.dalvatra.boom.library.DialogLauncher
import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.login.PurchaseBusiness
import com.dalvatra.boom.model.CreateOrderRes
import com.dalvatra.boom.model.OrderBody
import com.dalvatra.boom.model.SystemConfigRes
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.enums.PurchaseChannel
import com.dalvatra.boom.utils.DialogHelper
import com.dalvatra.boom.utils.SharedUtils
import com.dalvatra.boom.viewmodel.BaseDialogViewModel

class CashierDialog : BaseDialog<DialogCashierBinding, BaseDialogViewModel>(),
        View.OnClickListener {

    /**
     * Read lazily on first use, from the runtime config.
     */
    private val systemConfig: SystemConfigRes by lazy(SystemConfigProvider)

    /**
     * Requires arguments holding a serializable "purchaseOrderBody", or it throws on first access.
     */
    internal val order: OrderBody by lazy(PurchaseOrderBodyProvider(this))

    /**
     * Null until bindViews builds it from the configured channels, so the ?. call in setupViews
     * does nothing while it is still null.
     */
    internal var channelAdapter: PurchaseChannelAdapter? = null

    override fun getDialogStyle(): Int {
        return R.style.BottomSheetDialog
    }

    override fun setupViews() {

        binding.ivBack.setOnClickListener(this)
        binding.tvHelp.setOnClickListener(this)
        binding.includeOrderConfirm.btnBackGame.setOnClickListener(this)
        binding.includeNetworkError.btnRetry.setOnClickListener(this)
        binding.includePurchaseChannelClosed.btnRetry.setOnClickListener(this)
        channelAdapter?.setListener(PurchaseChannelListener(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_cashier
    }

    /**
     * Both retry buttons are handled by the btn_retry case, so from the network-error or the
     * channel-closed panel, retry queries the order every 2000 ms, 3 times, instead of reloading
     * channels.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back,
            R.id.btn_back_game -> {
                OperationEventReporter.onOperationEvent(OperationEvent.CLOSE_CASHIER_DIALOG)
                dismiss()
            }
            R.id.tv_help -> {
                DialogLauncher.showRechargeHelpDialog()
            }
            R.id.btn_retry -> {
                pollOrderStatus(2000L, 3)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel = BaseDialogViewModel()
        binding.viewModel = viewModel
        bindViews()
    }

    /**
     * An empty or null codeUrl only shows a toast. Otherwise the QR dialog opens and a listener
     * bound to this dialog is registered afterwards.
     */
    private fun showQrCode(channel: PurchaseChannel, orderSN: String, amount: Int, codeUrl: String?) {
        if (TextUtils.isEmpty(codeUrl)) {
            showFailToast(Utils.getApp().getString(R.string.orderCodeUrlIsEmpty))
            return
        }
        DialogLauncher.showDialog("QRCodePurchase", QRCodeDialog.createArgument(channel, orderSN, amount, codeUrl!!))
        OperationEventReporter.addListener(CashierQrCodeListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any queued poll-order messages so none are handled after the dialog is destroyed.
        getHandlerOrNull()?.removeMessages(MESSAGE_POLL_ORDER)
        binding.includeOrderConfirm.rotationArrow.clearAnimation()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Reported after super.show, so the event is only sent once the dialog has been handed to
        // the manager.
        OperationEventReporter.onOperationEvent(OperationEvent.CASHIER_CLICK, OperationEventReporter.buildEventMap(0, "cashier click"))
    }

    private fun bindViews() {

        // The value stored under the key "nickName" fills the phone-number field, defaulting to an
        // empty string.
        val phoneNumber = SharedUtils.getString("nickName", "")

        binding.tvAmount.text = order.priceYuan()
        binding.tvProductName.text = order.subject
        // TextUtils.isEmpty treats both null and "" as empty, so a missing notice hides the whole
        // notice group.
        binding.noticeGroup.visibility = if (TextUtils.isEmpty(systemConfig.purchaseNotice)) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.tvNoticeContent.text = systemConfig.purchaseNotice
        binding.tvPhoneNumber.text = phoneNumber
        channelAdapter = PurchaseChannelAdapter(Utils.getApp(), systemConfig.purchaseChannel)
        // GridLayoutManager extends LinearLayoutManager, so either fits this type; landscape gets
        // two channel columns.
        val manager: LinearLayoutManager = if (ScreenUtils.isLandscape()) {
            GridLayoutManager(Utils.getApp(), 2)
        } else {
            LinearLayoutManager(activity)
        }
        binding.rvPurchaseChannel.layoutManager = manager
        binding.rvPurchaseChannel.isNestedScrollingEnabled = false
        binding.rvPurchaseChannel.adapter = channelAdapter

        // An empty channel list goes straight to the channel-closed panel.
        updateViewState(
                if (systemConfig.purchaseChannel.isEmpty()) {
                    STATE_CHANNEL_CLOSED
                } else {
                    STATE_CHANNELS
                }
        )
    }

    /**
     * Each state shows exactly one of the four panels. Only STATE_CONFIRM_ORDER touches ivBack, so
     * once it is hidden no other state shows it again. Values outside 0..3 change nothing.
     */
    internal fun updateViewState(state: Int) {
        when (state) {
            STATE_CHANNELS -> {

                binding.purchaseChannelGroup.visibility = View.VISIBLE
                binding.includePurchaseChannelClosed.clChannelClosed.visibility = View.GONE
                binding.includeNetworkError.clNetworkError.visibility = View.GONE
                binding.includeOrderConfirm.clConfirmOrder.visibility = View.GONE
            }
            STATE_CHANNEL_CLOSED -> {
                binding.purchaseChannelGroup.visibility = View.GONE
                binding.includePurchaseChannelClosed.clChannelClosed.visibility = View.VISIBLE
                binding.includeNetworkError.clNetworkError.visibility = View.GONE
                binding.includeOrderConfirm.clConfirmOrder.visibility = View.GONE
            }
            STATE_NETWORK_ERROR -> {
                binding.purchaseChannelGroup.visibility = View.GONE
                binding.includePurchaseChannelClosed.clChannelClosed.visibility = View.GONE
                binding.includeNetworkError.clNetworkError.visibility = View.VISIBLE
                binding.includeOrderConfirm.clConfirmOrder.visibility = View.GONE
            }
            STATE_CONFIRM_ORDER -> {
                binding.purchaseChannelGroup.visibility = View.GONE
                binding.includePurchaseChannelClosed.clChannelClosed.visibility = View.GONE
                binding.includeNetworkError.clNetworkError.visibility = View.GONE
                binding.includeOrderConfirm.clConfirmOrder.visibility = View.VISIBLE
                binding.ivBack.visibility = View.GONE
                startRotationAnimation()
            }
        }
    }

    private fun startRotationAnimation() {
        // Seven keyframes are evenly spaced over the animated fraction. The arrow holds at 0,
        // turns to 180, holds, turns to 360, then holds, and since 360 looks the same as 0 the
        // infinite repeat has no visible jump.
        val animator = ObjectAnimator.ofFloat(binding.includeOrderConfirm.rotationArrow, "rotation",
                0f, 0f, 180f, 180f, 180f, 360f, 360f)
        animator.duration = 4000
        animator.repeatCount = ValueAnimator.INFINITE
        animator.start()
    }

    /**
     * 若[order]与缓存中的订单相同，那么[channel]必须与缓存订单的渠道相同，才可以直接相同的订单进行支付。
     * 如果订单对应的cpOrderNo相同，但渠道不同，那么需要创建一个新的订单。
     */
    fun startPurchase(channel: PurchaseChannel) {
        // Reuse needs both a cached order with the same cpOrderNo and the same channel code. For
        // example, a cached order A made for WX_H5 is paid directly if WX_H5 is picked again, but
        // picking ALI_APP for A falls through and creates a new order.
        val orderInfo = SharedUtils.getObject("orderInfo") as CreateOrderRes?
        val cachedOrder = orderInfo?.order
        if (orderInfo != null && cachedOrder != null && cachedOrder.cpOrderNo == order.cpOrderNo && cachedOrder.purchaseChannel == channel.code) {

            //同一个订单同一个渠道，直接支付
            dispatchPayment(channel, orderInfo)
            return
        }
        // This mutates the shared order, so later reads of order.purchaseChannel see the newly
        // picked channel.
        order.purchaseChannel = channel.code
        DialogHelper.show(binding.root)
        PurchaseBusiness.purchase(order, CreateOrderCallback(this, channel))
    }

    /**
     * Channels other than the four listed do nothing here.
     */
    internal fun dispatchPayment(channel: PurchaseChannel, createRes: CreateOrderRes) {
        when (channel) {
            PurchaseChannel.WX_H5 -> {
                PurchaseBusiness.openExternalLink(createRes.credential?.mwebUrl, createRes.credential?.redirectUrl, H5PaymentCallback(this))
            }
            PurchaseChannel.WX_SC -> {
                // The !! on order and credential throws if the create result lacks either. A null
                // codeUrl itself is handled by showQrCode.
                showQrCode(channel, order.cpOrderNo, createRes.order!!.amount, createRes.credential!!.codeUrl)
            }
            PurchaseChannel.ALI_APP -> {
                PurchaseBusiness.checkPayStatusAsync(createRes.credential?.orderString, CashierPaymentCallback(this))
            }
            PurchaseChannel.ALI_SC -> {
                // The Alipay scan channel reads credential.qrCode, while the WeChat scan channel
                // reads credential.codeUrl.
                showQrCode(channel, order.cpOrderNo, createRes.order!!.amount, createRes.credential!!.qrCode)
            }
            else -> {}
        }
    }

    /**
     * 轮询订单状态
     * [interval]：查询间隔（毫秒）
     * [times]：查询次数
     */
    internal fun pollOrderStatus(interval: Long, times: Int = 3) {
        PurchaseBusiness.startOrderQuery(order.cpOrderNo, interval, times, PurchaseResultCallback(this))
    }

    override fun setupWindow(window: Window) {
        window.setGravity(Gravity.BOTTOM)
        // Landscape fills the whole screen height; portrait wraps the content at the bottom.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, if (ScreenUtils.isLandscape()) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        })
    }

    internal fun showWxNotInstalledPrompt() {
        DialogLauncher.showCommonPromptDialog(CommonPromptDialog.createArgument(CommonPromptDialog.MESSAGE_TYPE_5,
                contentRes = R.string.wx_app_not_installed, promptCode = 5))
        // The listener is registered after the prompt is shown, in the same order as in
        // showQrCode.
        OperationEventReporter.addListener(CashierOperationListener(this))
    }

    override fun getDialogTag(): String {
        return "CashierDialog"
    }

    companion object {
        /**
         * These state values are the only ones updateViewState acts on.
         */
        const val STATE_CHANNELS = 0
        const val STATE_CHANNEL_CLOSED = 1
        const val STATE_NETWORK_ERROR = 2
        const val STATE_CONFIRM_ORDER = 3

        /**
         * The message code onDestroy removes from the dialog's handler.
         */
        const val MESSAGE_POLL_ORDER = 1

    }


}
