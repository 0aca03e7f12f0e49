/*
 * Forwards a CountDownTimer's ticks and its finish to the owning countdown dialog.
 */
package com.dalvatra.boom.dialog

import android.os.CountDownTimer

/**
 * Runs [millisInFuture] ms, a little more than [totalMillis] so that the last second is still
 * shown; ticks show at most [totalMillis].
 */
class CountdownTimerImpl(
    private val dialog: BaseCountdownDialog<*, *>,
    private val totalMillis: Long,
    millisInFuture: Long,
    interval: Long
) : CountDownTimer(millisInFuture, interval) {

    override fun onTick(millisUntilFinished: Long) {
        // minOf clamps each reading: with totalMillis 60000, a tick at 60400 reports 60000.
        dialog.updateModelTime(minOf(millisUntilFinished, totalMillis))
    }

    override fun onFinish() {
        dialog.onCountdownFinish()
    }
}
