package com.dalvatra.boom.dialog

import android.view.View
import com.dalvatra.boom.adapter.TimePickerAdapter
import com.dalvatra.boom.widget.PickerLayoutManager

/**
 * 时间的Item滚动监听
 */
class TimePickerItemListener(val dialog: FeedTimePickerDialog, val hourWheel: TimePickerAdapter, val dateWheel: TimePickerAdapter) : PickerLayoutManager.OnSnapListener {
    override fun onSnapped(anchor: View, pos: Int) {
        // The snapped position indexes dialog.dateList, so pos must stay within that list.
        dialog.selectedDate = dialog.dateList[pos]
        if (dialog.selectedDate == dialog.lastDate && hourWheel.selectedPosition > dialog.hourIndex) {
            dialog.binding.timePicker.smoothScrollToPosition(dialog.hourIndex)
        }

        // 更新选中的下标
        if (dateWheel.selectedPosition != pos) {
            // Called only when dateWheel.selectedPosition differs from pos.
            dateWheel.selectedPosition = pos
        }
    }
}
