/*
 * Continues a goods purchase through the phone-binding and real-name steps. Closing either page
 * ends the purchase as USER_CLOSE_PURCHASE. A bound phone leads to real-name verification when
 * payRealNameVerify is non-zero, and otherwise straight to purchaseGoodsChecked.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchBusinessCode
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.model.OrderBody
import com.dalvatra.boom.model.SystemConfigRes

internal class RealNameListener(
        private val listener: CommonListener<*>,
        private val systemConfig: SystemConfigRes,
        private val orderBody: OrderBody
) : CommonListener<String?> {

    override fun onResult(s: String?, code: Int, message: String) {
        // Codes not listed below are dropped, and the wrapped listener hears nothing about them.
        when (code) {
            BusinessCode.USER_CLOSE_BIND_PHONE_PAGE.code -> {
                dispatchBusinessCode(listener, BusinessCode.USER_CLOSE_PURCHASE)
            }

            BusinessCode.BIND_PHONE_SUCCESS.code -> {
                if (systemConfig.payRealNameVerify != 0) { // 需要实名时
                    // Passing this routes the real-name outcome back into this same method, where
                    // the success, already-verified or close branches finish the flow.
                    RealNameVerifier.startRealName(this, 1)
                } else { // 不需要，且已绑手机
                    PurchaseBusiness.purchaseGoodsChecked(orderBody, listener)
                }
            }

            BusinessCode.USER_CLOSE_REAL_NAME_PAGE.code -> {
                dispatchBusinessCode(listener, BusinessCode.USER_CLOSE_PURCHASE)
            }

            // Whether verification just succeeded or the account was verified before, the purchase
            // continues the same way.
            BusinessCode.REAL_NAME_SUCCESS.code,    // 实名成功
            BusinessCode.ACCOUNT_ALREADY_REAL_NAME.code -> {    // 已经实名
                PurchaseBusiness.purchaseGoodsChecked(orderBody, listener)
            }
        }
    }
}
