package ua.com.soltetec.models.order

import androidx.annotation.DrawableRes
import app.session2.DateFormatter
import app.session2.StringArgs
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ua.com.soltetec.client.R
import util.applyOffset

/**
 * When an order is wanted: now, in 15, 30 or 60 minutes, or at a specific time. [tzOffset] is the
 * city's offset from UTC in milliseconds; a specific time is kept in that zone.
 */
class OrderTime(eTimeType: ETimeType, tzOffset: Int = 0, time: Calendar? = null) {

    enum class ETimeType(val timeDelayMinutes: Int, @DrawableRes val imgResId: Int) {
        FOR_NOW(0, R.drawable.ic_time),
        FIFTEEN_MINS(15, R.drawable.ic_time),
        THIRTY_MINS(30, R.drawable.ic_time),
        SIXTY_MINS(60, R.drawable.ic_time),
        SPECIFIC_TIME(0, R.drawable.ic_calendar)
    }

    val type: ETimeType = eTimeType
    private var tzOffset: Int = tzOffset
    private var selectedTime: Calendar? = time

    /**
     * The chosen time of a SPECIFIC_TIME order, null until one is chosen.
     */
    val specificTime: Calendar?
        get() = selectedTime

    /**
     * The moment the order is for; null for an order now. A delay counts from the moment of the
     * call.
     */
    val time: Date?
        get() = when (type) {
            ETimeType.FOR_NOW -> null
            ETimeType.SPECIFIC_TIME -> selectedTime?.time
            else -> Date(System.currentTimeMillis() + type.timeDelayMinutes * 60_000L)
        }

    fun setTzOffset(tzOffset: Int) {
        this.tzOffset = tzOffset
        selectedTime?.applyOffset(tzOffset)
    }

    fun setSpecificTime(calendar: Calendar) {
        selectedTime = (calendar.clone() as Calendar).apply { applyOffset(tzOffset) }
    }

    /**
     * The text shown for this time; a specific time is written in the city's zone.
     */
    fun format(): StringArgs = when (type) {
        ETimeType.FOR_NOW -> StringArgs(R.string.ui_order_time_now)
        ETimeType.SPECIFIC_TIME -> selectedTime?.let {
            val dateFormat = SimpleDateFormat(DateFormatter.FULL_DATE.format, Locale.getDefault())
            dateFormat.timeZone = it.timeZone
            StringArgs(dateFormat.format(it.time))
        } ?: StringArgs(R.string.ui_order_time_specific)
        else -> StringArgs(R.string.ui_order_time_inMinutes, type.timeDelayMinutes.toString())
    }

    companion object {
        @JvmField
        val EMPTY = OrderTime(ETimeType.FOR_NOW)

        /**
         * The time a picker starts from: an hour from now in the city's zone.
         */
        @JvmStatic
        fun defaultDate(tzOffset: Int): Calendar = Calendar.getInstance().apply {
            applyOffset(tzOffset)
            add(Calendar.MINUTE, ETimeType.SIXTY_MINS.timeDelayMinutes)
        }
    }
}
