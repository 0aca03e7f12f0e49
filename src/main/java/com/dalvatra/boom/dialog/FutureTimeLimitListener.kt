package com.dalvatra.boom.dialog

import android.view.View
import com.dalvatra.boom.adapter.TimePickerAdapter
import com.dalvatra.boom.toast.showFailToast
import com.dalvatra.boom.widget.PickerLayoutManager

/**
 * 限制时间滚动，不能大于当前时间
 */
class FutureTimeLimitListener(val dialog: FeedTimePickerDialog, val timeWheel: TimePickerAdapter) : PickerLayoutManager.OnSnapListener {
    override fun onSnapped(anchor: View, pos: Int) {
        // When time equals timeStart, positions past timeEnd scroll back to timeEnd with a toast
        // and leave date unchanged. Otherwise dates[pos] is taken.
        if (dialog.time == dialog.timeStart && pos > dialog.timeEnd) {
            dialog.binding.timePicker.smoothScrollToPosition(dialog.timeEnd)
            showFailToast("不能超过当前时间")
        } else {
            dialog.date = dialog.dates[pos]
            if (timeWheel.inflater != pos) {
                timeWheel.setSelectedPosition(pos)
            }
        }
    }
}
