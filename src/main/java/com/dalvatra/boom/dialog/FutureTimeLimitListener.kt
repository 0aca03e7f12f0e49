package com.dalvatra.boom.dialog

import android.view.View
import com.dalvatra.boom.adapter.TimePickerAdapter
import com.dalvatra.boom.ext.showFailToast
import com.dalvatra.boom.widget.PickerLayoutManager

/**
 * 限制时间滚动，不能大于当前时间
 */
class FutureTimeLimitListener(val dialog: FeedTimePickerDialog, val timeWheel: TimePickerAdapter) : PickerLayoutManager.OnSnapListener {
    override fun onSnapped(anchor: View, pos: Int) {
        // When today is selected, hours past the current one scroll back to it with a toast and
        // leave hourMillis unchanged. Otherwise hourList[pos] is taken.
        if (dialog.selectedDate == dialog.lastDate && pos > dialog.hourIndex) {
            dialog.binding.timePicker.smoothScrollToPosition(dialog.hourIndex)
            showFailToast("不能超过当前时间")
        } else {
            dialog.hourMillis = dialog.hourList[pos]
            if (timeWheel.selectedPosition != pos) {
                timeWheel.selectedPosition = pos
            }
        }
    }
}
