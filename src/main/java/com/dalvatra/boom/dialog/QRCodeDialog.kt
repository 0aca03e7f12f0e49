/*
 * Shows a payment QR code for one order and checks its payment status while the dialog is open.
 * createArgument packs channel, order number, amount and code URL, and lazy properties read them
 * back on first use, so arguments must be set before initData runs. initData passes amount and
 * channel to QRCodePurchaseVM, picks the channel icon, renders the URL as a square bitmap and
 * starts the status check with QrCodeResultAction. Closing reports CLOSE_QRCODE_DIALOG carrying
 * the last orderStatus.
 */
package com.dalvatra.boom.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import com.blankj.utilcode.util.SizeUtils
import com.dalvatra.boom.R
import com.dalvatra.boom.databinding.DialogQrcodeBinding
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.enums.PurchaseChannel
import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.utils.QrCodeGenerator
import com.dalvatra.boom.viewmodel.QRCodePurchaseVM

class QRCodeDialog : BaseDialog<DialogQrcodeBinding, QRCodePurchaseVM>(), View.OnClickListener {

    companion object {
        private const val ARG_PURCHASE_CHANNEL = "purchase_channel"

        private const val ARG_ORDER_AMOUNT = "order_amount"
        private const val ARG_QRCODE_URL = "qrcode_url"
        private const val ARG_ORDER_NO = "order_no"

        /**
         * Public key under which the close event carries orderStatus.
         */
        const val ARG_ORDER_STATUS = "order_status"

        /**
         * 准备好对话框显示所需的参数
         * @param purchaseChannel [PurchaseChannel]
         * @param orderNo 此次支付订单号
         * @param amount 订单金额
         * @param codeUrl 二维码的链接地址
         */
        fun createArgument(
                purchaseChannel: PurchaseChannel,
                orderNo: String,
                amount: Int,
                codeUrl: String
        ): Bundle {
            return Bundle().apply {
                putSerializable(ARG_PURCHASE_CHANNEL, purchaseChannel)
                putInt(ARG_ORDER_AMOUNT, amount)
                putString(ARG_QRCODE_URL, codeUrl)
                putString(ARG_ORDER_NO, orderNo)
            }
        }
    }

    /** 支付方式,是 支付宝支付 还是 微信支付 */
    private val purchaseChannel: PurchaseChannel by lazy {
        // The channel must have been put by createArgument; if it is missing, this cast to a
        // non-null type throws.
        return@lazy arguments.getSerializable(ARG_PURCHASE_CHANNEL) as PurchaseChannel
    }

    /** 订单号 */
    private val orderNo: String by lazy(OrderNoArgument(this))

    /** 订单金额 */
    private val amount: Int by lazy {
        return@lazy arguments.getInt(ARG_ORDER_AMOUNT)
    }

    /** 二维码链接 */
    private val codeUrl: String by lazy(QrCodeUrlArgument(this))

    /**
     * Used as both width and height of the generated QR bitmap.
     */
    private val qrCodeSize: Int by lazy {
        return@lazy SizeUtils.dp2px(156f)
    }

    /** 当前支付订单状态 */
    internal var orderStatus = -1

    override fun getLayoutId(): Int = R.layout.dialog_qrcode

    override fun setupViews() {
        binding.clickListener = this
    }

    override fun setupWindow(window: Window) {
        window.setLayout(SizeUtils.dp2px(280f), WRAP_CONTENT)
    }

    override fun initData(bundle: Bundle?) {
        viewModel = QRCodePurchaseVM()
        viewModel.amount = amount
        viewModel.purchaseChannel = purchaseChannel
        binding.viewModel = viewModel

        // Only ALI_SC gets the first icon; every other channel falls back to the second.
        val resId = if (purchaseChannel == PurchaseChannel.ALI_SC)
            R.mipmap.boom_ic_zfbpay_s
        else R.mipmap.boom_ic_wechatpay_s
        binding.hintText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)

        binding.qrcodeImage.setImageBitmap(
                QrCodeGenerator.createQrBitmap(codeUrl, qrCodeSize, qrCodeSize)
        )

        /* 查询订单支付状态 */
        viewModel.checkOrderPayment(orderNo, 3000, 20, QrCodeResultAction(this))
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Retry and close act the same way: the view model is told first, then the dialog is
            // dismissed, then the status is reported.
            R.id.boom_qrcode_retry,
            R.id.boom_qrcode_close -> {
                viewModel.onDialogClose()
                dismiss()
                val params = mutableMapOf<String, Any>()
                params[ARG_ORDER_STATUS] = orderStatus
                OperationEventReporter.onOperationEvent(OperationEvent.CLOSE_QRCODE_DIALOG, params)
            }
        }
    }

    override fun getDialogTag(): String = "QRCodePurchase"

}
