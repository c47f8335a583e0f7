/*
 * Keeps the arrival screen's view models in step with one order, found by id. On attach it first
 * takes the order from the cached orders channel, then fetches it again and redraws if the fetch
 * succeeds. Each updateData call publishes the driver and destination model and starts a
 * one-second CallTimer. On each tick the timer uses the order's status to choose free-wait, idle
 * or on-the-way time and pushes a TimersViewModel. The lateinit channels, asyncGetOrder and
 * driverStatusesTimer must all be assigned before onAttached runs, and the timer is cancelled on
 * detach or when the order is empty.
 */
package ua.com.soltetec.components.orders.accepted.arrived

import app.arrived.ArrivedAction as ArrivedViewAction
import app.arrived.ArrivedViewModel
import app.arrived.DriverViewModel
import app.arrived.TimersViewModel
import app.mvi.ChanViewAction
import app.mvi.CallTimer
import app.mvi.ExecutableAction
import app.mvi.ViewLifecycleAdapter
import app.session2.DateFormatter
import app.session2.StringArgs
import java.text.SimpleDateFormat
import java.util.Locale
import ua.com.soltetec.api.image.ImageRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.order.OrderStatus

class ArrivedComponent(
    private val orderId: Long
) : ViewLifecycleAdapter() {
    /**
     * Each lateinit property throws UninitializedPropertyAccessException if it is read before it
     * is assigned.
     */
    lateinit var asyncGetOrder: ExecutableAction<Long, Order>
    lateinit var chanViewModel: ChanViewAction<ArrivedViewModel>
    lateinit var chanTimersViewModel: ChanViewAction<TimersViewModel>
    /**
     * The value is read as Array<Order> wherever it is used.
     */
    lateinit var chanOrders: ChanViewAction<Any>

    lateinit var driverStatusesTimer: CallTimer

    companion object {
        /** One tick of the driver statuses timer. */
        @JvmStatic
        fun updateDriverStatusesHandler(component: ArrivedComponent) = component.updateDriverStatusesTimers()

        /** Idle time counted up from the idle start; paid idle shows in its own words and colour. */
        @JvmStatic
        fun idleTimeText(component: ArrivedComponent, count: Long, timers: TimersViewModel) = TimersViewModel(
            statusResId = if (component.activeOrder.flags.idlePaid) R.string.ui_order_alerts_carHasArrived_paidWait else R.string.terms_idle,
            timer = component.formatTimer(count),
            hasIdle = component.activeOrder.flags.idlePaid
        )

        /** Free waiting time counted down. */
        @JvmStatic
        fun updateTimersState(component: ArrivedComponent, count: Long, timers: TimersViewModel) = TimersViewModel(
            statusResId = R.string.ui_order_alerts_carHasArrived_freeWait,
            timer = component.formatTimer(count),
            hasIdle = false
        )

        /** Time on the way counted up. */
        @JvmStatic
        fun refreshTimersState(component: ArrivedComponent, count: Long, timers: TimersViewModel) = TimersViewModel(
            statusResId = R.string.ui_order_details_timeInAWay,
            timer = component.formatTimer(count),
            hasIdle = component.activeOrder.flags.idlePaid
        )
    }
    /**
     * Order.EMPTY stands for "no order". While it is active, updateData does nothing and a timer
     * tick cancels the timer.
     */
    private var activeOrder: Order = Order.EMPTY

    override fun onAttached() {
        super.onAttached()
        // If the cached list does not contain this id, the component falls back to EMPTY until the
        // fetch below returns.
        val myOrder = (chanOrders.value as Array<Order>).find { it.id == orderId }
        activeOrder = myOrder ?: Order.EMPTY

        updateData()

        // Only a successful result with a non-null order replaces activeOrder. On error, the
        // cached order stays in use.
        asyncGetOrder.execute(orderId) { error, order ->
            if (error == null && order != null) {
                activeOrder = order
                updateData()
            }
        }
    }

    override fun onDetached() {
        driverStatusesTimer.cancel()
        super.onDetached()
    }

    fun onViewAction(viewAction: ArrivedViewAction) {}

    /**
     * Looks the order up again in the current chanOrders value and redraws.
     */
    fun onSavedOrderChanged(orders: Array<Order>) {
        val myOrder = (chanOrders.value as Array<Order>).find { it.id == orderId }
        activeOrder = myOrder ?: Order.EMPTY
        updateData()
    }

    /**
     * Counts of zero or less show "00:00"; for example, a free wait that ended 5 s ago gives -5000
     * ms and displays "00:00".
     */
    private fun formatTimer(timer: Long): String {
        return if (timer > 0) {
            SimpleDateFormat(DateFormatter.TIMER.format, Locale.getDefault()).format(timer)
        } else "00:00"
    }

    private fun updateData() {
        if (activeOrder.isNotEmpty()) {
            updateOrder()
            // The timer is started on every updateData call, that is on attach and again after a
            // successful fetch.
            driverStatusesTimer.startCallback(1000L) {
                updateDriverStatusesTimers()
            }
        }
    }

    private fun updateDriverStatusesTimers() {
        if (activeOrder.isNotEmpty()) {
            // The order of checks matters: an ARRIVED order with positive free-wait time counts
            // that down first, and idle time is shown only once it is gone. Any other status keeps
            // ticking without updating the timers.
            if (activeOrder.status == OrderStatus.ARRIVED && activeOrder.freeWaitTimer != null && (activeOrder.freeWaitTimer ?: 0L) > 0) {
                updateFreeWaitTime()
            } else if (activeOrder.status == OrderStatus.ARRIVED && activeOrder.idleTimer != null) {
                updateIdleTime()
            } else if (activeOrder.status == OrderStatus.IN_PROGRESS && activeOrder.wayTimer != null) {
                updateInAWayTime()
            }
        } else {
            driverStatusesTimer.cancel()
        }
    }

    private fun updateFreeWaitTime() {
        // freeWaitTimerStart is treated as the moment the free wait ends. If it lies 90,000 ms
        // ahead, count is 90000; once that moment has passed, the count turns negative.
        val count: Long = activeOrder.freeWaitTimerStart - System.currentTimeMillis()
        chanTimersViewModel.update { updateTimersState(this, count, it) }
    }

    private fun updateIdleTime() {
        // Idle and on-the-way times count up from their start moments, so 65,000 ms after
        // idleTimerStart the count is 65000.
        val count: Long = System.currentTimeMillis() - activeOrder.idleTimerStart
        chanTimersViewModel.update { idleTimeText(this, count, it) }
    }

    private fun updateInAWayTime() {
        val count: Long = System.currentTimeMillis() - activeOrder.wayTimerStart
        chanTimersViewModel.update { refreshTimersState(this, count, it) }
    }

    private fun updateOrder() {
        // A single place shows the "around town" text, more than one place shows the last place's
        // addressNewName, and an empty route shows StringArgs.EMPTY.
        val destination = when {
            activeOrder.route.places.size == 1 -> StringArgs(R.string.ui_myTrips_aroundTown)
            activeOrder.route.places.size > 1 -> activeOrder.route.places.last().run {
                addressNewName
            }
            else -> StringArgs.EMPTY
        }
        val driver = DriverViewModel(
            name = activeOrder.driver?.name ?: "",
            carId = activeOrder.driver?.car?.number ?: "",
            carName = listOfNotNull(
                activeOrder.driver?.car?.brand,
                activeOrder.driver?.car?.model,
                activeOrder.driver?.car?.showingYear,
            ).joinToString(" "),
            avatar = ImageRequest(activeOrder.driver?.avatar).url,
            carImage = ImageRequest(activeOrder.driver?.car?.image).url,
            carColorResId = activeOrder.driver?.car?.carColorResId,
            rating = activeOrder.driver?.rating?.toFloat() ?: 0f,
            phone = activeOrder.driver?.phone ?: ""
        )
        chanViewModel.update {
            // isMultipleOrders is true when the cached list holds more than one order; pay is true
            // only for IN_PROGRESS or COMPLETED.
            val isMultipleOrders = (chanOrders.value as Array<Order>).size > 1
            val pay = activeOrder.status == OrderStatus.IN_PROGRESS || activeOrder.status == OrderStatus.COMPLETED
            ArrivedViewModel(destination, driver, isMultipleOrders, pay)
        }
    }
}
