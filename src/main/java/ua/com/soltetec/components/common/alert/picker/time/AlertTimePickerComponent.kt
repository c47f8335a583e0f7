/*
 * Holds the state behind a time-of-day picker dialog. On attach it sets the input's timezone
 * offset and preselected time (or a default) on an OrderTime and pushes a view model that tells
 * the view to load the picker. Each hour/minute pick becomes a concrete moment that is never
 * earlier than the current minute. That moment is stored and pushed with the load flag off. When
 * the view reports its result, cancel emits a null output and set emits the OrderTime filled from
 * the last selection. chanOut and chanModel are lateinit and must be assigned before onAttached.
 */
package ua.com.soltetec.components.common.alert.picker.time

import java.util.Calendar
import app.mvi.ChanViewAction
import app.mvi.ViewLifecycleAdapter
import timepicker.TimePickerInput
import timepicker.TimePickerOutput
import timepicker.TimePickerAction
import timepicker.TimePickerResult
import timepicker.TimePickerViewModel
import ua.com.soltetec.models.order.OrderTime
import util.applyOffset

class AlertTimePickerComponent(private val input: TimePickerInput) : ViewLifecycleAdapter() {
    /**
     * The one OrderTime that attach, every pick and the set result all mutate in place.
     */
    private val orderTime: OrderTime by lazy { OrderTime(OrderTime.ETimeType.SPECIFIC_TIME, 0, null) }
    private lateinit var nowCalendar: Calendar
    /**
     * Last chosen moment, written back into orderTime when the result is set.
     */
    private lateinit var selectedTime: Calendar

    lateinit var chanOut: ChanViewAction<TimePickerOutput>
    lateinit var chanModel: ChanViewAction<TimePickerViewModel>

    override fun onAttached() {
        super.onAttached()

        // The current time is read on attach and again on each pick, so picks are compared with
        // the moment of the pick.
        nowCalendar = Calendar.getInstance().apply { applyOffset(input.tzOffset) }
        orderTime.setTzOffset(input.tzOffset)
        orderTime.setSpecificTime(input.currentSelectedTime ?: OrderTime.defaultDate(input.tzOffset))
        selectedTime = input.currentSelectedTime ?: OrderTime.defaultDate(input.tzOffset)
        chanModel.update { TimePickerViewModel(orderTime, true) }
    }

    fun onHourMinuteSelected(pair: Pair<Int, Int>) {
        nowCalendar = Calendar.getInstance().apply { applyOffset(input.tzOffset) }
        // Starts from the current moment in the offset zone and then overrides only hour and
        // minute, so seconds and milliseconds keep their current values.
        val calendar = Calendar.getInstance().apply { applyOffset(input.tzOffset) }

        calendar.set(Calendar.HOUR_OF_DAY, pair.first)
        calendar.set(Calendar.MINUTE, pair.second)

        // A time already passed today is taken as the same time tomorrow
        if (nowCalendar.get(Calendar.HOUR_OF_DAY) > pair.first) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        } else if (nowCalendar.get(Calendar.HOUR_OF_DAY) == pair.first) {
            // Within the same hour only a strictly earlier minute rolls over: at 14:30, picking
            // 14:20 gives tomorrow 14:20 while 14:30 stays today; picking 09:15 rolls over through
            // the hour check above.
            if (nowCalendar.get(Calendar.MINUTE) > pair.second) {
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }
        }
        selectedTime = calendar
        orderTime.setSpecificTime(calendar)
        // false stops render from writing hour and minute back into the picker and registering its
        // listener again.
        chanModel.update { TimePickerViewModel(orderTime, false) }
    }

    fun onViewResult(result: TimePickerResult) {
        when(result.action) {
            TimePickerAction.CANCEL -> {
                chanOut.update { TimePickerOutput(null) }
            }
            TimePickerAction.SET_RESULT -> {
                chanOut.update {
                    // Runs inside the update block, so orderTime takes the last selection just
                    // before it is emitted.
                    orderTime.setSpecificTime(selectedTime)
                    TimePickerOutput(orderTime)
                }
            }
        }
    }
}
