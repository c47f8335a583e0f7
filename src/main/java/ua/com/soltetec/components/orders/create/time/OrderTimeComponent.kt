/*
 * Shows the list of order time choices and reports the chosen one. onAttached must run first: it
 * builds one row per time type from the input, takes the current time, and pushes the rows and the
 * selected index into chanModel. Row taps arrive in onSelected, which either opens the time picker
 * child or emits a preset time through chanOut. Picked hours and minutes come back through
 * onHourMinuteSelected, and the picker's final result through onTimePickerOut. orderTimes and
 * specificDate are the state these methods share.
 */
package ua.com.soltetec.components.orders.create.time

import analytics.AnalyticsTracker as Analytics
import app.mvi.ChildComponent
import app.mvi.ChildComponent as ChildSlot
import app.mvi.Channel2 as MutableViewAction
import app.mvi.ChanViewAction as ViewAction
import app.mvi.ViewLifecycleAdapter
import app.order.time.OrderTimeInput
import app.order.time.OrderTimeOut
import app.order.time.OrderTimeViewModel
import timepicker.TimePickerInput
import timepicker.TimePickerOutput
import ua.com.soltetec.models.order.OrderTime
import util.applyOffset
import java.util.Calendar

class OrderTimeComponent(private val input: OrderTimeInput) : ViewLifecycleAdapter() {

    lateinit var chanModel: ViewAction<OrderTimeViewModel>
    lateinit var chanOut: ViewAction<OrderTimeOut>
    lateinit var childTimePicker: ChildComponent<Any?>

    /**
     * The specific-time entry being edited. It stays null unless the screen opened with a specific
     * time selected, and while it is null onHourMinuteSelected does nothing.
     */
    private var specificDate: OrderTime? = null
    /**
     * Every time type in enum order, each flagged with whether the input offered it. The view's
     * rows are mapped from it in the same order, so a row index is also an index here.
     */
    private var orderTimes: Array<Pair<OrderTime, Boolean>> = emptyArray()
    /**
     * Set in onAttached and refreshed in onHourMinuteSelected, which compares picked times against
     * the moment of picking.
     */
    private lateinit var nowCalendar: Calendar

    // One entry per time type; types missing from the input get a placeholder marked as unavailable
    private fun getOrderTimes(inputTimes: List<OrderTime>): Array<Pair<OrderTime, Boolean>> {
        val result = mutableListOf<Pair<OrderTime, Boolean>>()
        // Every type gets an entry, so later lookups by type with indexOfLast or findLast always
        // find a row.
        for (type in OrderTime.ETimeType.values()) {
            val existing = inputTimes.firstOrNull { it.type == type }
            if (existing != null) {
                result.add(Pair(existing, true))
            } else {
                result.add(Pair(OrderTime(type), false))
            }
        }
        return result.toTypedArray()
    }

    override fun onAttached() {
        super.onAttached()
        orderTimes = getOrderTimes(input.orderTimes)
        nowCalendar = Calendar.getInstance().apply {
            applyOffset(input.tzOffset)
        }

        // Both branches build the same model. The specific-time branch also keeps specificDate for
        // later hour and minute picks.
        if (input.selectedOrderTime.type == OrderTime.ETimeType.SPECIFIC_TIME) {
            // findLast always finds the entry because getOrderTimes adds one per type.
            // specificDate is therefore the same object as the row, and later edits to it show in
            // that row.
            specificDate = orderTimes.findLast { it.first.type == OrderTime.ETimeType.SPECIFIC_TIME }
                ?.first
                ?: OrderTime(OrderTime.ETimeType.SPECIFIC_TIME)
            (chanModel as MutableViewAction<OrderTimeViewModel>).update { viewModel ->
                val selectedIndex = orderTimes.indexOfLast {
                    it.first.type == input.selectedOrderTime.type
                }
                // Each row is the type's icon, the entry's formatted text and whether the type was
                // offered.
                val items = orderTimes.map {
                    Triple(it.first.type.imgResId, it.first.format(), it.second)
                }
                viewModel.copy(selectedIndex, items)
            }
        } else {
            (chanModel as MutableViewAction<OrderTimeViewModel>).update { viewModel ->
                val selectedIndex = orderTimes.indexOfLast {
                    it.first.type == input.selectedOrderTime.type
                }
                val items = orderTimes.map {
                    Triple(it.first.type.imgResId, it.first.format(), it.second)
                }
                viewModel.copy(selectedIndex, items)
            }
        }
    }

    /**
     * Back leaves the choice unchanged by emitting the selected time the screen was opened with.
     */
    fun onBackEvent(unit: Unit) {
        (chanOut as MutableViewAction<OrderTimeOut>).update { it.copy(input.selectedOrderTime) }
    }

    fun onHourMinuteSelected(pair: Pair<Int, Int>) {
        specificDate?.let {
            nowCalendar = Calendar.getInstance().apply {
                applyOffset(input.tzOffset)
            }
            val calendar = Calendar.getInstance().apply {
                applyOffset(input.tzOffset)
            }
            // Only the hour and minute are replaced. The other fields keep what getInstance and
            // applyOffset set.
            calendar[Calendar.HOUR_OF_DAY] = pair.first
            calendar[Calendar.MINUTE] = pair.second
            // A time that has already passed today is taken as tomorrow
            if (nowCalendar[Calendar.HOUR_OF_DAY] > pair.first) {
                calendar.add(Calendar.DATE, 1)
            } else if (nowCalendar[Calendar.HOUR_OF_DAY] == pair.first) {
                if (nowCalendar[Calendar.MINUTE] > pair.second) {
                    calendar.add(Calendar.DATE, 1)
                }
            }
            // This changes the entry shared with orderTimes, so remapping the rows below picks up
            // its new text. Only items is replaced, which keeps the selected index.
            it.setSpecificTime(calendar)
            (chanModel as MutableViewAction<OrderTimeViewModel>).update { model ->
                val items = orderTimes.map { item ->
                    Triple(item.first.type.imgResId, item.first.format(), item.second)
                }
                model.copy(items = items)
            }
        }
    }

    fun onSelected(index: Int) {
        val orderTime = orderTimes[index]
        if (orderTime.first.type == OrderTime.ETimeType.SPECIFIC_TIME) {
            // This is null when no time has been picked yet or specificDate was never set. In that
            // case the picker gets no starting time.
            val time = specificDate?.specificTime
            (childTimePicker as ChildSlot<Any?>).bind(TimePickerInput(time, input.tzOffset))
        } else {
            // Choosing a preset resets the specific-time row to an unset entry marked as offered.
            val lastIndex = orderTimes.indexOfLast { it.first.type == OrderTime.ETimeType.SPECIFIC_TIME }
            orderTimes[lastIndex] = Pair(OrderTime(OrderTime.ETimeType.SPECIFIC_TIME, input.tzOffset, null), true)
            // One analytics event is logged per preset. SPECIFIC_TIME has nothing to log because
            // that type is handled in the branch above.
            when (orderTimes[index].first.type) {
                OrderTime.ETimeType.FOR_NOW ->
                    Analytics.logEvent("planning_route_quickly", tag = "OrderTimeAnalytics")
                OrderTime.ETimeType.FIFTEEN_MINS ->
                    Analytics.logEvent("planning_route_within_15min", tag = "OrderTimeAnalytics")
                OrderTime.ETimeType.THIRTY_MINS ->
                    Analytics.logEvent("planning_route_within_30min", tag = "OrderTimeAnalytics")
                OrderTime.ETimeType.SIXTY_MINS ->
                    Analytics.logEvent("planning_route_within_60min", tag = "OrderTimeAnalytics")
                OrderTime.ETimeType.SPECIFIC_TIME -> {}
            }
            (chanOut as MutableViewAction<OrderTimeOut>).update { it.copy(orderTimes[index].first) }
        }
    }

    companion object {
        /** The time chosen in the picker. */
        @JvmStatic
        fun createPickerOutput(out: TimePickerOutput, timeOut: OrderTimeOut): OrderTimeOut = timeOut.copy(out.selectedTime)
    }

    /**
     * The picker is unbound first, whatever the outcome. A null selectedTime means cancel: only
     * the cancel event is logged and chanOut is not updated.
     */
    fun onTimePickerOut(out: TimePickerOutput) {
        (childTimePicker as ChildSlot<Any?>).unbind()
        if (out.selectedTime != null) {
            Analytics.logEvent(
                "planning_route_custom_time",
                Analytics.buildBundle("action" to "ok"),
                tag = "OrderTimeAnalytics",
            )
            (chanOut as MutableViewAction<OrderTimeOut>).update { createPickerOutput(out, it) }
        } else {
            Analytics.logEvent(
                "planning_route_custom_time",
                Analytics.buildBundle("action" to "cancel"),
                tag = "OrderTimeAnalytics",
            )
        }
    }
}
