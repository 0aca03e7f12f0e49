/*
 * Coordinates in-app purchase: it checks order parameters, passes the real-name and recharge-limit
 * gates, opens the cashier, starts Alipay, and polls order status. Most steps start a dialog or
 * request and then register a listener with OperationEventReporter, or pass one to the request,
 * which carries on the flow. Order polling keeps one OrderPoller at a time in currentPoller.
 * OrderQueryResponse posts the poller again on the main handler until it succeeds, runs out of
 * retries, or is cancelled.
 */
package com.dalvatra.boom.login

import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ThreadUtils
import com.dalvatra.boom.CommonManager
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.dialog.CommonPromptDialog
import com.dalvatra.boom.dialog.WebExternalLinkDialog
import com.dalvatra.boom.ext.dispatchBusinessCode
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.library.BoomRuntimeConfig
import com.dalvatra.boom.library.DialogLauncher
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.model.OrderBody
import com.dalvatra.boom.net.ApiEndpoint
import com.dalvatra.boom.net.auth.AccountApi
import com.dalvatra.boom.utils.DialogHelper
import com.dalvatra.lib.log.ILogger
import com.dalvatra.lib.net.NetClient
import com.dalvatra.lib.net.request.RequestParams

object PurchaseBusiness {

    private const val TAG = "PurchaseBusiness"

    /**
     * The order is held here while the user goes through phone binding or real-name verification,
     * so the purchase can resume afterwards.
     */
    var pendingOrderBody: OrderBody? = null

    /**
     * OrderQueryResponse passes this state to the callback when a query confirms payment.
     */
    const val STATE_INIT = 0

    /**
     * 正在查询状态
     */
    const val STATE_QUERYING = 1

    /**
     * 查询请求失败
     */
    const val STATE_RETRY = 2

    /**
     * 查询结束
     */
    const val STATE_FINISHED = 3

    /**
     * startOrderQuery cancels any earlier poller before it sets a new one.
     */
    private var currentPoller: OrderPoller? = null

    internal fun purchaseGoodsChecked(orderBody: OrderBody, listener: CommonListener<*>) {
        AccountApi.instance.checkRecharge(orderBody.amount, PurchaseLimitListener(listener, orderBody))
    }

    internal fun purchaseWithLogin(orderBody: OrderBody, listener: CommonListener<*>) {
        val systemConfig2 = BoomRuntimeConfig.require().systemConfig
        val curUserType = com.dalvatra.boom.utils.SharedUtils.getInt("registerType", 0)
        val isGuest2 = systemConfig2.guestIdentity == 1
        val realNameListener = RealNameListener(listener, systemConfig2, orderBody)
        // Only 0 and 1 are handled. Any other value starts nothing and sends the listener no
        // result.
        when (systemConfig2.payRealNameVerify) {
            0 -> {
                // 无实名验证
                purchaseOrderBody(orderBody, listener)
            }
            1 -> {
                // 实名验证
                pendingOrderBody = orderBody
                // A user whose stored registerType is 1 and who isn't a guest binds a phone first.
                // Everyone else goes straight to real-name verification.
                if (curUserType == 1 && !isGuest2) {
                    PhoneBinder.instance.requestBindPhone(realNameListener, 1, false)
                } else {
                    RealNameVerifier.startRealName(realNameListener, 1)
                }
            }
        }
    }

    internal fun purchaseGoods(orderBody: OrderBody, listener: CommonListener<*>) {
        // The loading indicator is shown before the goods check request. GoodsOrderListener
        // receives the answer.
        DialogHelper.showLoading()
        checkGoodsId(orderBody.goodsId!!, GoodsOrderListener(orderBody, listener))
    }

    internal fun purchaseOrderBody(body: OrderBody, listener: CommonListener<*>) {
        val bundle = Bundle()
        bundle.putSerializable("purchaseOrderBody", body)
        DialogLauncher.instance.showCashierDialog(bundle)
        // The cashier outcome reaches the caller only through this event listener, not through the
        // dialog.
        OperationEventReporter.addListener(CashierEventListener(listener))
    }

    fun <T> checkGoodsId(goodsId: String, listener: CommonListener<T>) {
        val map = RequestParams()
        map.put("goodsId", goodsId)
        NetClient.request(ApiEndpoint.RECHARGE_GOODS_CHECK, map, GoodsConfigResponse(listener))
    }

    /**
     * CP创建订单
     *
     * @param goodsId 商品id
     * @param amount  购买金额
     * @param body    商品描述
     * @param subject 商品详情
     */
    fun createOrder(goodsId: String?, count: Int, amount: Int?, body: String, cpOrderNo: String, subject: String, callBack: ((BusinessCode, OrderBody?) -> Unit)) {
        // A second call within 1000 ms of the last one under the "purchase" key returns early, and
        // callBack is never called.
        if (!DebouncingUtils.isValid("purchase", 1000L)) {
            ILogger.getLogger("BOOM").warn("purchase too much in same time! ignore")
            return
        }
        if (goodsId == null && amount == null) {
            ILogger.getLogger(TAG).warn("goods id and amount are both null")
            callBack(BusinessCode.PARAMETER_INVALID, null)
            return
        }
        // && binds tighter than ||, so an empty subject is rejected only when goodsId is null. For
        // example, subject "" with goodsId "g1" passes, but subject "" with no goodsId fails.
        if (TextUtils.isEmpty(body)
                || TextUtils.isEmpty(cpOrderNo)
                || TextUtils.isEmpty(subject) && goodsId == null) {
            ILogger.getLogger(TAG).warn("purchase body or cp order no. or subject is empty")
            callBack(BusinessCode.PARAMETER_INVALID, null)
            return
        }
        val orderBody: OrderBody
        // When both goodsId and amount are given, goodsId wins and amount is not put into the
        // order.
        if (goodsId != null) {
            orderBody = OrderBody(body = body, cpOrderNo = cpOrderNo, goodsCount = count, goodsId = goodsId, openId = BoomRuntimeConfig.require().openId, subject = subject)
            if (count < 1) {
                ILogger.getLogger(TAG).warn("purchase goods count invalid")
                callBack(BusinessCode.PARAMETER_INVALID, null)
                return
            }
            callBack(BusinessCode.SUCCESS_CODE, orderBody)
        } else {
            // amount can't be null here, because the check above already rejected the case where
            // both are null.
            if (amount!! <= 0) {
                ILogger.getLogger(TAG).warn("purchase amount invalid")
                callBack(BusinessCode.PURCHASE_AMOUNT_INVALID, null)
                return
            }
            orderBody = OrderBody(amount = amount, body = body, cpOrderNo = cpOrderNo, goodsCount = count, openId = BoomRuntimeConfig.require().openId, subject = subject)
            callBack(BusinessCode.SUCCESS_CODE, orderBody)
        }
    }

    fun <T> payOrder(orderBody: OrderBody, listener: CommonListener<T>) {
        AccountApi.instance.checkRecharge(orderBody.amount, RechargeLimitListener(listener, orderBody))
    }

    /**
     * 创建订单，结果交给 OrderCheckCallback 处理
     */
    fun createOrderWithListener(goodsId: String?,
                                count: Int,
                                amount: Int?,
                                body: String,
                                cpOrderNo: String,
                                subject: String,
                                listener: CommonListener<String>) {
        // OrderCheckCallback receives the BusinessCode and OrderBody that createOrder produces.
        createOrder(goodsId, count, amount, body, cpOrderNo, subject, OrderCheckCallback(listener))
    }

    /**
     * 先获取 WatchMan token 再继续处理订单
     */
    fun <T> purchase(orderBody: OrderBody, listener: CommonListener<T>) {
        // The order proceeds only inside CreateOrderHolder, after the token request returns.
        CommonManager.getWatchManTokenAndCatchException(listener, CreateOrderHolder(orderBody, listener))
    }

    internal fun showPromptStatic(title: String, message: String, listener: CommonListener<*>) {
        val arguments = CommonPromptDialog.createArgument(4, title, message, 7)
        DialogLauncher.instance.showCommonPromptDialog(arguments)
        OperationEventReporter.addListener(PromptDialogListener(listener, message))
    }

    /**
     * 在 IO 线程调起支付宝支付
     */
    fun checkPayStatusAsync(payInfo: String?, listener: CommonListener<String>) {
        // Both null and empty payInfo are rejected before any thread work starts.
        if (TextUtils.isEmpty(payInfo)) {
            dispatchBusinessCode(listener, BusinessCode.PARAMETER_INVALID)
            return
        }
        ThreadUtils.executeByIo(AliPayTask(payInfo, listener))
    }

    fun openExternalLink(url: String?, referer: String?, complete: (() -> Unit)) {
        // Orientation is 1 in landscape and 2 otherwise.
        val orientation = if (ScreenUtils.isLandscape()) 1 else 2
        DialogLauncher.instance.showWebExternalLink(WebExternalLinkDialog.getStartArgument(url, referer, orientation))
        // complete runs through WxH5PayCloseListener once the link dialog reports that it has
        // closed.
        OperationEventReporter.addListener(WxH5PayCloseListener(complete))
    }

    /**
     * 开始查询订单
     *
     * @param orderNo 订单号
     */
    fun startOrderQuery(orderNo: String,
                        intervalMillis: Long = 0L,
                        maxRetries: Int = 1,
                        callBack: ((CommonRes<Boolean>?, Int) -> Boolean)) {
        // Cancelling first marks the old poller as canceled, so its in-flight answer is ignored
        // and only one poll chain is active.
        cancelOrderQuery()
        currentPoller = OrderPoller(orderNo, intervalMillis, maxRetries, callBack)
        // The first query is posted, not run directly. So the STATE_QUERYING callback below runs
        // before the first request goes out. With maxRetries 3 and intervalMillis 2000, there are
        // at most three queries, and each one after the first starts 2 s after the previous
        // answer.
        ThreadUtils.getMainHandler().post(currentPoller!!);
        callBack(null, STATE_QUERYING)
    }

    /**
     * 取消订单查询
     */
    fun cancelOrderQuery() {
        // Removing the callbacks drops a pending delayed run. The canceled flag covers a request
        // that is already in flight.
        currentPoller?.also {
            it.canceled = true
            ThreadUtils.getMainHandler().removeCallbacks(it)
            currentPoller = null
        }
    }

    /**
     * Each run sends one status query with a new OrderQueryResponse. That response updates
     * retryCount and reads canceled, and it may post this same Runnable again.
     */
    internal class OrderPoller(val orderNo: String,
                               val intervalMillis: Long = 0L,
                               val maxRetries: Int = 1,
                               val callBack: ((CommonRes<Boolean>?, Int) -> Boolean)) : Runnable {

        var retryCount = 0
        var canceled = false

        override fun run() {
            val params = RequestParams()
            params.put("cpOrderNo", orderNo)
            NetClient.request(ApiEndpoint.RECHARGE_ORDER_QUERY, params, OrderQueryResponse(this))
        }

    }
}
