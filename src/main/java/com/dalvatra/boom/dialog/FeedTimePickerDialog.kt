/*
 * Lets the user pick a feed time from the last seven days and the 24 hours of a day, then reports
 * it as one millisecond value. onViewCreated fills dateList and hourList, attaches a
 * TimePickerAdapter and a PickerLayoutManager to each RecyclerView, and preselects today and the
 * current hour. Two listeners then receive the dialog itself, and its public mutable fields are
 * the state they share. Confirm reports selectedDate + hourMillis under FEED_TIME_KEY.
 */
package com.dalvatra.boom.dialog

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.blankj.utilcode.util.SizeUtils
import com.dalvatra.boom.R
import com.dalvatra.boom.adapter.TimePickerAdapter
import com.dalvatra.boom.databinding.FeedTimePickerBinding
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.utils.DensityUtils
import com.dalvatra.boom.viewmodel.BaseDialogViewModel
import com.dalvatra.boom.widget.PickerLayoutManager

class FeedTimePickerDialog: BaseDialog<FeedTimePickerBinding, BaseDialogViewModel>(), View.OnClickListener {
    /**
     * Holds the start of the chosen day in milliseconds. Confirm adds hourMillis to it.
     */
    var selectedDate = 0L
    /**
     * Set equal to selectedDate when the picker opens.
     */
    var lastDate = 0L
    /**
     * Index into hourList of the chosen hour, 0..23.
     */
    var hourIndex = 0
    var hourMillis = 0L
    val dateList: MutableList<Long> = mutableListOf()
    val hourList: MutableList<Long> = mutableListOf()


    override fun getLayoutId(): Int {
        return R.layout.feed_time_picker
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancel -> {
                OperationEventReporter.onOperationEvent(OperationEvent.SELECT_FEED_TIME_CANCEL, null)
                dismiss()
            }
            R.id.confirm -> {
                // For example, with today's start chosen and hour index 14, the reported value is
                // todayStart + 50,400,000 ms.
                OperationEventReporter.onOperationEvent(OperationEvent.SELECT_FEED_TIME,
                    mapOf(FEED_TIME_KEY to (selectedDate + hourMillis)))
                dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val todayDate = DensityUtils.getTodayStart()
        val now = DensityUtils.getNow()
        (6 downTo 0).forEach {
            // 86,400,000 ms is one day. Counting 6 down to 0 orders the list oldest first, with
            // today last at index 6.
            val date = todayDate - it * 86400000
            dateList.add(date)
        }

        val oneHour = 60 * 60 * 1000
        (0 until  24).forEach {
            val millis = oneHour * it.toLong()
            hourList.add(millis)
        }

        val dateAdapter = TimePickerAdapter(
            true,
            dateList
        )

        val hourAdapter = TimePickerAdapter(
            false,
            hourList
        )

        // activity!! throws if the dialog is no longer attached to an activity when its view is
        // created.
        val dateLayoutManager = PickerLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false)
        val hourLayoutManager = PickerLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false)

        binding.datePicker.layoutManager = dateLayoutManager
        binding.datePicker.adapter = dateAdapter
        binding.timePicker.layoutManager = hourLayoutManager
        binding.timePicker.adapter = hourAdapter


        addPreDrawListener(binding.datePicker)
        addPreDrawListener(binding.timePicker)


        // The last entry is today, so the date picker starts on today.
        binding.datePicker.smoothScrollToPosition(dateList.size - 1)

        selectedDate = dateList.last()

        lastDate = selectedDate
        // Integer division floors the result. For example, 14:35 gives (14·3,600,000 + 35·60,000)
        // / 3,600,000 = 14. This stays within 0..23 while now falls on the same day as todayDate.
        hourIndex = ((now - todayDate) / oneHour).toInt()
        binding.timePicker.smoothScrollToPosition(hourIndex)
        // Reading from hourList keeps hourMillis consistent with hourIndex.
        hourMillis = hourList[hourIndex]

        dateLayoutManager.setListener(TimePickerItemListener(this, hourAdapter, dateAdapter))

        hourLayoutManager.setListener(FutureTimeLimitListener(this, hourAdapter))
    }

    private fun addPreDrawListener(view: RecyclerView) {
        view.viewTreeObserver.addOnPreDrawListener(RecyclerCenterListener(view))
    }

    override fun setupWindow(window: Window) {
        val width = SizeUtils.dp2px(280F)
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setLayout(width, height)
    }


    override fun initData(bundle: Bundle?) {
        viewModel = BaseDialogViewModel()
        binding.clickListener = this
    }

    /**
     * Left empty because the cancel and confirm clicks reach onClick through
     * binding.clickListener, which initData sets.
     */
    override fun setupViews() {

    }

    override fun getDialogTag(): String = "FeedTimePicker"

    companion object {
        const val FEED_TIME_KEY = "feed-time-key"
    }
}
