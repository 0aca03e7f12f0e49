package com.dalvatra.boom.dialog

import android.view.View
import com.dalvatra.boom.adapter.TimePickerAdapter
import com.dalvatra.boom.widget.PickerLayoutManager

/**
 * 时间的Item滚动监听
 */
class TimePickerItemListener(val dialog: FeedTimePickerDialog, val hourWheel: TimePickerAdapter, val minuteWheel: TimePickerAdapter) : PickerLayoutManager.OnSnapListener {
    override fun onSnapped(anchor: View, pos: Int) {
        // The snapped position indexes dialog.hours, so pos must stay within that list.
        dialog.time = dialog.hours[pos]
        if (dialog.time == dialog.timeStart && hourWheel.inflater > dialog.timeEnd) {
            dialog.binding.timePicker.smoothScrollToPosition(dialog.timeEnd)
        }

        // 更新选中的下标
        if (minuteWheel.inflater != pos) {
            // Called only when minuteWheel.inflater differs from pos.
            minuteWheel.setSelectedPosition(pos)
        }
    }
}
