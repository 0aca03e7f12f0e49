/*
 * Gives a dialog one replaceable countdown. restartCountDown converts seconds to milliseconds and
 * calls startCountDown, which cancels any earlier timer before starting a new CountdownTimerImpl.
 * onDestroy cancels whatever timer remains. Ticks and the finish are passed to the view model
 * through updateModelTime and onCountdownFinish, and nothing happens when viewModel is null.
 */
package com.dalvatra.boom.dialog

import android.databinding.ViewDataBinding
import android.os.CountDownTimer
import com.dalvatra.boom.viewmodel.BaseDialogViewModel

/**
 * 需要倒计时的基类
 */
abstract class BaseCountdownDialog<T : ViewDataBinding, P : BaseDialogViewModel> :
        BaseDialog<T, P>() {

    private var countDownTimer: CountDownTimer? = null

    /**
     * Cancels a running countdown and starts a new one of [durationMillis] milliseconds.
     */
    internal open fun startCountDown(durationMillis: Long) {
        val countdownInterval: Long = 1000
        // Cancelling first keeps at most one timer alive, so repeated calls never leave two timers
        // reporting at once.
        countDownTimer?.cancel()
        countDownTimer = CountdownTimerImpl(this, durationMillis, durationMillis +
                1150, countdownInterval)
        countDownTimer?.start()
    }

    internal open fun updateModelTime(time: Long) {
        viewModel?.onCountdown(time)
    }

    internal open fun onCountdownFinish(){
        viewModel?.onDismiss()
    }

    /**
     * 重新倒计时
     * @param orderExpireTime 订单过期时长，秒为单位
     */
    protected open fun restartCountDown(orderExpireTime: Int) {
        // A zero or negative duration returns early and leaves any running timer untouched.
        if (orderExpireTime <= 0) {
            return
        }
        // The Long literal makes the product a Long, so large second counts cannot overflow Int;
        // for example, 90 seconds becomes 90000 ms.
        startCountDown(orderExpireTime * 1000L)
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }
}
