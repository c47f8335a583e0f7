package ua.com.soltetec.models.order

import app.session2.DateFormatter
import app.session2.StringArgs
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.SimpleTimeZone
import ua.com.soltetec.client.R

/**
 * When the car is wanted: now, in 15, 30 or 60 minutes, or at a specific time. [tzOffset] is the
 * city's offset from UTC in milliseconds, and a specific time is kept in that zone.
 */
class OrderTime @JvmOverloads constructor(
    eTimeType: ETimeType,
    tzOffset: Int = 0,
    time: Calendar? = null,
) {
    enum class ETimeType(val timeDelayMinutes: Int, val imgResId: Int) {
        FOR_NOW(0, R.drawable.ic_time),
        FIFTEEN_MINS(15, R.drawable.ic_time),
        THIRTY_MINS(30, R.drawable.ic_time),
        SIXTY_MINS(60, R.drawable.ic_time),
        SPECIFIC_TIME(0, R.drawable.ic_time_filled),
    }

    val type: ETimeType = eTimeType

    private var offset: Int = tzOffset

    private var selected: Calendar? = time

    /** The chosen time of a specific-time order, or null. */
    val specificTime: Calendar?
        get() = selected

    /** The time sent to the server: null for now, now plus the delay, or the specific time. */
    val time: Date?
        get() = when (type) {
            ETimeType.FOR_NOW -> null
            ETimeType.SPECIFIC_TIME -> selected?.time
            else -> Date(System.currentTimeMillis() + type.timeDelayMinutes * 60_000L)
        }

    fun setTzOffset(tzOffset: Int) {
        offset = tzOffset
    }

    fun setSpecificTime(calendar: Calendar) {
        selected = calendar
    }

    /** Label of the time: "now", the clock time the car is due, or the specific date and time. */
    fun format(): StringArgs {
        val date = time ?: return StringArgs(
            if (type == ETimeType.FOR_NOW) R.string.ui_order_details_shareOrder_now
            else R.string.ui_order_details_shareOrder_onTime
        )
        val pattern = if (type == ETimeType.SPECIFIC_TIME) DateFormatter.FULL_DATE else DateFormatter.TIME
        val formatter = SimpleDateFormat(pattern.format, Locale.getDefault())
        formatter.timeZone = SimpleTimeZone(offset, "")
        return StringArgs(formatter.format(date))
    }

    override fun toString(): String = "OrderTime(type=$type, tzOffset=$offset, time=${selected?.time})"

    companion object {
        val EMPTY = OrderTime(ETimeType.FOR_NOW)

        /** The current time in the zone of [tzOffset], where the time picker starts. */
        @JvmStatic
        fun defaultDate(tzOffset: Int): Calendar =
            Calendar.getInstance(SimpleTimeZone(tzOffset, ""))
    }
}
