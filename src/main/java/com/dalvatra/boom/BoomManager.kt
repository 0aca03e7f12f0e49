/*
 * Exposes the SDK's non-UI entry points as a lazily created singleton, reached through instance or
 * get(), and routes each call to login, account, purchase and anti-addiction helpers, which report
 * back through the caller's CommonListener. The four login entry points first require
 * BoomRuntimeConfig to report SDK_STATE_READY, then call invokeLogin to start anti-addiction
 * statistics and report INVOKE_LOGIN, and only then delegate. Until init has brought the status to
 * ready, those login calls end with LOGIN_FAILED_NOT_INIT. Both public purchase overloads funnel
 * into one private purchase, which filters the channel and then hands an OrderCheckCallback to
 * PurchaseBusiness.createOrder.
 */
package com.dalvatra.boom

import android.app.Application
import android.text.TextUtils

import com.blankj.utilcode.util.AppUtils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchBusinessCode
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.enums.PurchaseChannel
import com.dalvatra.boom.library.BoomRuntimeConfig
import com.dalvatra.boom.login.AccountManager
import com.dalvatra.boom.login.AntiAddictionManager
import com.dalvatra.boom.login.LoginManager
import com.dalvatra.boom.login.OneKeyLoginHelper
import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.login.PhoneChangeFlow
import com.dalvatra.boom.login.PurchaseBusiness
import com.dalvatra.boom.model.OrderBody
import com.dalvatra.boom.net.auth.AccountApi

import kotlin.jvm.JvmStatic

/**
 * [BoomManager]
 * <br></br>
 * SDK入口类，核心类<br></br>
 * <br></br>
 */
class BoomManager : BoomBase(false) {

    /**
     * 根据游戏传递的商品id，验证商品信息，后，给游戏设置金额
     *
     * @param orderBody 充值的订单信息
     */
    internal fun checkGoodsAndSetAmount(
        orderBody: OrderBody,
        listener: CommonListener<String>,
    ) {
        // goodsId is force-unwrapped on the next line, so an OrderBody without one throws
        // NullPointerException before PurchaseBusiness is reached; OrderAmountListener carries
        // both the order and the caller's listener into the goods check.
        val goodsId = orderBody.goodsId
        PurchaseBusiness.checkGoodsId(goodsId!!, OrderAmountListener(orderBody, listener))
    }

    /**
     * Shared preamble for the four login entry points, run only after the readiness check passes:
     * anti-addiction statistics start first, then an INVOKE_LOGIN event is reported with the
     * success code, a null value and false.
     */
    private fun invokeLogin() {
        // 开始防沉迷统计
        AntiAddictionManager.instance.startStatistics()
        OperationEventReporter.onOperationEvent(OperationEvent.INVOKE_LOGIN, OperationEventReporter.buildEventMap(BusinessCode.SUCCESS_CODE.code, null, false))
    }

    /**
     *
     * 初始化SDK
     * <br></br>
     * @param context 上下文
     * @param appId   appid
     * @param key     appkey
     * @param sandbox 是否使用沙箱环境
     * @param listener    初始后回调
     */
    fun init(context: Application, appId: String, key: String, sandbox: Boolean = false, listener: CommonListener<String>) {
        // The channel is fixed to "boom" here, whereas BoomUiManager.init takes it from the
        // caller; this class also passes false to BoomBase where BoomUiManager passes true.
        super.boomInit(context, appId, key, "boom", sandbox, listener)
    }

    /**
     * 登录
     *
     * @param listener 登录回调实例
     */
    fun login(listener: CommonListener<String>) {
        // 状态 2 为初始化完成
        if (BoomRuntimeConfig.require().status != BoomConstants.SdkState.SDK_STATE_READY) {
            // When the SDK is not ready the listener gets LOGIN_FAILED_NOT_INIT, and neither
            // statistics nor the INVOKE_LOGIN event are started.
            listener.dispatchBusinessCode(BusinessCode.LOGIN_FAILED_NOT_INIT)
        } else {
            invokeLogin()
            // autoLogin receives the caller's listener directly, so its result goes straight back
            // to the game.
            LoginManager.autoLogin(listener)
        }
    }

    /**
     * 游客登录
     */
    fun guestLogin(listener: CommonListener<String>) {
        if (BoomRuntimeConfig.require().status != BoomConstants.SdkState.SDK_STATE_READY) {
            // Same readiness gate as login; only the LoginManager call that follows differs.
            listener.dispatchBusinessCode(BusinessCode.LOGIN_FAILED_NOT_INIT)
        } else {
            invokeLogin()
            LoginManager.guestLogin(listener)
        }
    }

    /**
     *    phoneLogin 通过手机号进行登录
     * @param phoneNumber       电话
     * @param verificationCode  验证码
     * @param listener          登录回调
     */
    fun phoneLogin(phoneNumber: String, verificationCode: String, listener: CommonListener<String>) {
        if (BoomRuntimeConfig.require().status != BoomConstants.SdkState.SDK_STATE_READY) {
            listener.dispatchBusinessCode(BusinessCode.LOGIN_FAILED_NOT_INIT)
        } else {
            invokeLogin()
            LoginManager.phoneLogin(listener, phoneNumber, verificationCode)
        }
    }

    /**
     * oneKeyLogin 通过一键登录
     *
     * @param listener  登录回调
     */
    fun oneKeyLogin(listener: CommonListener<String>) {
        if (BoomRuntimeConfig.require().status != BoomConstants.SdkState.SDK_STATE_READY) {
            listener.dispatchBusinessCode(BusinessCode.LOGIN_FAILED_NOT_INIT)
        } else {
            invokeLogin()
            // Login here goes through OneKeyLoginManager instead of LoginManager, with
            // OneKeyLoginCallback wrapping the caller's listener.
            OneKeyLoginManager.getInstance().loginAuth(OneKeyLoginCallback(listener))
        }
    }

    /**
     * 游客一键绑定
     * @param listener 回调
     */
    fun guestOneKeyBound(listener: CommonListener<String>) {
        // Uses the same loginAuth call as oneKeyLogin but with OneKeyBoundCallback, and runs
        // without the readiness check or invokeLogin.
        OneKeyLoginManager.getInstance().loginAuth(OneKeyBoundCallback(listener))
    }

    /**
     * 游客手机号绑定
     * @param listener 回调
     */
    fun guestPhoneBound(phoneNumber: String, verificationCode: String, listener: CommonListener<String>) {
        AccountManager.instance.bindPhoneNumber(phoneNumber, verificationCode, listener)
    }

    /**
     * 用户更换手机号
     * @param listener 回调
     */
    fun phoneChange(listener: CommonListener<String>) {
        PhoneChangeFlow.checkPhoneChange(listener)
    }

    /**
     *
     * 购买价格
     * @param amount        金额
     * @param body          商品描述信息
     * @param cpOrderNo     游戏订单
     * @param subject       商品名称
     * @param purchaseChannel     支付方式
     * @param listener      下单回调
     */
    fun purchase(amount: Int, body: String, cpOrderNo: String, subject: String, purchaseChannel: Int, listener: CommonListener<String>) {
        // Amount-based purchase with no goods id and a count of 1, e.g. purchase(600, ...) becomes
        // purchase(null, 1, 600, ...).
        purchase(null, 1, amount, body, cpOrderNo, subject, purchaseChannel, listener)
    }

    /**
     *
     * 购买商品
     * <br></br>
     * @param goodsId       商品id
     * @param goodsCount    商品数量
     * @param body          商品描述信息
     * @param cpOrderNo     游戏订单
     * @param subject       商品名称
     * @param purchaseChannel     支付方式
     * @param listener      下单回调
     */
    fun purchase(goodsId: String, goodsCount: Int, body: String, cpOrderNo: String, subject: String, purchaseChannel: Int, listener: CommonListener<String>) {
        // Goods-based purchase: the amount is passed as null, so only the goods id and count
        // describe the order.
        purchase(goodsId, goodsCount, null, body, cpOrderNo, subject, purchaseChannel, listener)
    }

    /**
     * @param goodsId       商品id
     * @param goodsCount    商品数量
     * @param amount        支付金额
     * @param body          商品描述信息
     * @param cpOrderNo     游戏订单
     * @param subject       商品名称
     * @param purchaseChannel     支付方式
     * @param listener      下单回调
     */
    private fun purchase(
        goodsId: String?,
        goodsCount: Int,
        amount: Int?,
        body: String,
        cpOrderNo: String,
        subject: String,
        purchaseChannel: Int,
        listener: CommonListener<String>,
    ) {
        // Only ALI_SC, WX_SC, WX_H5 and ALI_APP are accepted; any other code ends with
        // PURCHASE_CHANNEL_UNSUPPORTED and no order is created.
        if (purchaseChannel == PurchaseChannel.ALI_SC.code || purchaseChannel == PurchaseChannel.WX_SC.code || purchaseChannel == PurchaseChannel.WX_H5.code || purchaseChannel == PurchaseChannel.ALI_APP.code) {
            // WX_H5 also needs the com.tencent.mm package installed; when it is absent the
            // listener gets WX_NOT_INSTALLED and the method returns before any order request.
            if (purchaseChannel == PurchaseChannel.WX_H5.code && !AppUtils.isAppInstalled("com.tencent.mm")) {
                listener.dispatchBusinessCode(BusinessCode.WX_NOT_INSTALLED)
                return
            }
            // The channel is not passed to createOrder; it travels in OrderCheckCallback together
            // with this manager and the listener.
            PurchaseBusiness.createOrder(goodsId, goodsCount, amount, body, cpOrderNo, subject, OrderCheckCallback(this, listener, purchaseChannel))
        } else {
            listener.dispatchBusinessCode(BusinessCode.PURCHASE_CHANNEL_UNSUPPORTED)
        }
    }

    /**
     *  微信H5支付
     */
    fun wxH5Pay(cpOrderNo: String, mwebUrl: String?, redirectUrl: String, listener: CommonListener<String>) {
        // mwebUrl may be null and is passed on unchecked; WxH5PayCallback keeps cpOrderNo
        // alongside the listener.
        PurchaseBusiness.openExternalLink(mwebUrl, redirectUrl, WxH5PayCallback(cpOrderNo, listener))
    }

    /**
     *  阿里支付
     */
    fun aliPay(cpOrderNo: String, orderInfo: String, listener: CommonListener<String>) {
        // The pay status check runs asynchronously, and RetryingListener wraps the listener
        // together with cpOrderNo.
        PurchaseBusiness.checkPayStatusAsync(orderInfo, RetryingListener(cpOrderNo, listener))
    }

    /**
     * 充值单数据查询
     */
    fun rechargeOrderQuery(cpOrderNo: String, listener: CommonListener<String>) {
        // TextUtils.isEmpty catches an empty order number, which is reported as PARAMETER_INVALID
        // without starting any query.
        if (TextUtils.isEmpty(cpOrderNo)) {
            listener.dispatchBusinessCode(BusinessCode.PARAMETER_INVALID)
            return
        }
        PurchaseBusiness.startOrderQuery(cpOrderNo, callBack = BooleanResultCallback(listener))
    }

    /**
     *
     * 验证商品id
     * @param goodsId           商品id
     */
    fun checkGoodsId(goodsId: String, listener: CommonListener<String>) {
        // An empty goods id is rejected locally; otherwise the caller's listener goes straight to
        // PurchaseBusiness.
        if (goodsId.isEmpty()) {
            listener.dispatchBusinessCode(BusinessCode.PARAMETER_INVALID)
        } else {
            PurchaseBusiness.checkGoodsId(goodsId, listener)
        }
    }

    /**
     *
     * 获取渠道id
     */
    val channel: String
        get() = BoomRuntimeConfig.channel

    /**
     * 一键登录，获取手机号
     */
    fun getPhoneInfo(listener: CommonListener<String>) {
        OneKeyLoginHelper.instance.fetchPhoneInfo(false, PhoneInfoCallback(listener))
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(listener: CommonListener<String>?) {
        // The listener may be null; it is wrapped in UserInfoListener rather than being passed to
        // AccountApi directly.
        AccountApi.instance.getUserInfo(UserInfoListener(listener))
    }

    /**
     * 获取验证码
     */
    fun getVerificationCode(phoneNumber: String?, listener: CommonListener<String>?) {
        AccountManager.instance.sendVerificationCode(phoneNumber, listener)
    }

    fun logout() {
        AccountManager.instance.logout()
    }

    /**
     * 注册公共事件监听
     */
    fun registerCommonEventListener(commonListener: CommonListener<String>) {
        CommonManager.registerCommonEventListener(commonListener)
    }

    /**
     * 实名认证
     */
    fun identityVerify(idCardNumber: String?, realName: String?, listener: CommonListener<String>?) {
        AccountManager.instance.verifyIdentity(idCardNumber, realName, listener)
    }

    /**
     * 销户
     */
    fun closeAccount(listener: CommonListener<String>?) {
        // Closing the account calls AccountApi.logout with the listener, unlike logout() above,
        // which goes through AccountManager and takes no listener.
        AccountApi.instance.logout(listener)
    }

    /**
     * 获取实名认证信息
     */
    fun identityStatus(listener: CommonListener<String>?) {
        // The identity status comes from AccountManager.requestToken, which receives the caller's
        // listener.
        AccountManager.instance.requestToken(listener)
    }

    /**
     * 剩余时间(防沉迷)
     */
    fun antiAddictionRemainTime(listener: CommonListener<String>?) {
        // ResponseForwarder wraps the possibly null listener for the remaining-time request.
        AccountApi.instance.getAntiAddictionRemain(ResponseForwarder(listener))
    }

    /**
     * 防沉迷统计
     */
    fun antiAddictionStatistics() {
        // Statistics are started before they are reported; this is the same start call that
        // invokeLogin makes.
        AntiAddictionManager.instance.startStatistics()
        AntiAddictionManager.instance.reportStatistics()
    }

    companion object {

        @Volatile
        @JvmStatic
        var instance: BoomManager? = null
            get() {
                if (field == null) {
                    synchronized(BoomManager::class.java) {
                        if (field == null) {
                            field = BoomManager()
                        }
                    }
                }
                return field
            }

        @Synchronized
        fun get(): BoomManager = instance!!
    }
}
