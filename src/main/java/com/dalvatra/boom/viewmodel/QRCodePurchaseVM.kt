/*
 * View model for a QR-code purchase dialog. It shows the amount divided by 100 with two decimals
 * and polls an order through PurchaseBusiness. It runs a 60-second countdown whenever the poll
 * reports code 1. The order query is cancelled when the countdown completes or when the dialog
 * closes.
 */
package com.dalvatra.boom.viewmodel

import android.databinding.ObservableInt
import com.dalvatra.boom.enums.PurchaseChannel
import com.dalvatra.boom.login.PurchaseBusiness
import com.dalvatra.boom.model.CommonRes
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class QRCodePurchaseVM : BaseDialogViewModel(){

    /**
     * Seconds left for the bound view; startCountdown resets it to 60.
     */
    val countdown = ObservableInt(60)

    var purchaseChannel:PurchaseChannel? = null
    var amount:Int? = null
    val amountText:String
    get() {
        // A null amount shows as 0.00, and 1999 shows as 19.99; the decimal separator follows the
        // default locale.
        val amountValue = amount ?: 0
        return "%.2f".format(amountValue/100.0F)
    }
    var timerSubscription:Subscription? = null

    private fun dismissPurchase() {
        PurchaseBusiness.cancelOrderQuery()
    }

    private fun startCountdown() {
        // Stops any running timer first, so restarting never leaves two countdowns ticking, and
        // starts again from 60.
        timerSubscription?.unsubscribe()
        countdown.set(60)
        timerSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .takeWhile {
                    // The value drops on every tick, including the first one at time zero, so the
                    // view shows 59 at once and the stream completes when it reaches 0, on the
                    // sixtieth tick.
                    countdown.set(countdown.get() - 1)
                    countdown.get() > 0
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                },{},{
                    // This runs only when takeWhile ends the stream. An unsubscribed timer never
                    // gets here, which is why onDialogClose cancels the query itself.
                    dismissPurchase()
                })
    }

    fun onDialogClose() {
        timerSubscription?.unsubscribe()
        dismissPurchase()
    }

    fun checkOrderPayment(orderNo:String,
                          timeout:Long,
                          interval:Int,
                          callBack: (CommonRes<Boolean>?, code:Int) -> Boolean) {

        PurchaseBusiness.startOrderQuery(orderNo, timeout, interval) { res, code ->
            if(code == 1)
                startCountdown()
            // The Boolean returned by the caller's callback is not used here.
            callBack(res, code)
        }
    }
}
