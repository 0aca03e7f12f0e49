/*
 * Lists times in milliseconds as either dates or hours of the day and marks one position as
 * selected. Setting selectedPosition rebinds every row through its delegate. Each bind copies that
 * value into the holder before calling the base binding, so the holder can bold its own row.
 */
package com.dalvatra.boom.adapter

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.graphics.Typeface
import android.text.format.DateUtils
import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.dalvatra.boom.R
import com.dalvatra.boom.databinding.TimePickerItemBinding
import java.util.Locale

class TimePickerAdapter(private val isDatePicker: Boolean, dataList: MutableList<Long>) :
    MultiItemAdapter<Long, TimePickerAdapter.TimePickerViewHolder>(dataList) {

    /**
     * -1 means no row is selected, since bound positions start at 0.
     */
    var selectedPosition: Int by SelectedPositionObserver(-1, -1, this)

    init {
        putLayoutRes(ITEM_TYPE, R.layout.time_picker_item)
    }

    override fun getViewType(position: Int, time: Long): Int = ITEM_TYPE

    override fun createViewHolder(itemView: View, viewType: Int): TimePickerViewHolder {
        return TimePickerViewHolder(isDatePicker, itemView)
    }

    override fun onBindViewHolder(holder: TimePickerViewHolder, position: Int) {
        // Copied before super so the holder compares against the current selection.
        holder.selectedPosition = selectedPosition
        super.onBindViewHolder(holder, position)
    }

    class TimePickerViewHolder(private val datePicker: Boolean, itemView: View) :
        MultiItemAdapter.MultiItemViewHolder<Long>(itemView) {

        val binding: TimePickerItemBinding = DataBindingUtil.bind<ViewDataBinding>(itemView) as TimePickerItemBinding
        var selectedPosition = -1

        private fun formatDate(time: Long) {
            if (TimeUtils.isToday(time)) {
                binding.timeString.setText(R.string.feed_time_today)
            } else {
                // Any day other than today is shown as month and day in this fixed pattern, with
                // no year.
                binding.timeString.text = TimeUtils.millis2String(time, "MM月dd日")
            }
        }

        private fun formatHour(time: Long) {
            // Whole hours by integer division: 10,800,000 ms gives 3 and "03:00". Values of a day
            // or more are not wrapped, so 25 hours shows "25:00".
            val hour = time / DateUtils.HOUR_IN_MILLIS
            binding.timeString.text = String.format(Locale.getDefault(), "%02d:00", hour)
        }

        override fun bind(time: Long) {
            if (datePicker) {
                formatDate(time)
            } else {
                formatHour(time)
            }
            // adapterPosition is compared with the copied selection, so exactly the selected row
            // gets the bold face and the selected binding flag.
            if (adapterPosition == selectedPosition) {
                binding.selected = true
                binding.timeString.setTypeface(null, Typeface.BOLD)
            } else {
                binding.selected = false
                binding.timeString.setTypeface(null, Typeface.NORMAL)
            }
        }
    }

    companion object {
        private const val ITEM_TYPE = 1
    }
}
