package app.storage2

import app.session2.DateFormatter
import java.util.Arrays
import java.util.Calendar
import java.util.Date

/**
 * Date checks and formatting, and the small equality and null checks the key and dialog code use.
 */
object CalendarUtils {
    private const val DAY_MILLIS = 24L * 60 * 60 * 1000

    @JvmStatic
    fun format(date: Date, format: DateFormatter): String = format.format(date)

    @JvmStatic
    fun formatDate(timestamp: Date, dateFormat: DateFormatter): String = dateFormat.format(timestamp)

    /**
     * True when date falls on today's calendar day.
     */
    @JvmStatic
    fun isToday(date: Date?): Boolean {
        if (date == null) return false
        val today = Calendar.getInstance()
        val day = Calendar.getInstance().apply { time = date }
        return today.get(Calendar.YEAR) == day.get(Calendar.YEAR) &&
            today.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * True when date lies less than a day back; a missing date is never recent.
     */
    @JvmStatic
    fun isRecent(date: Date?): Boolean = date != null && System.currentTimeMillis() - date.time < DAY_MILLIS

    /**
     * Returns value, or throws NullPointerException when it is null.
     */
    @JvmStatic
    fun <T> requireNonNull(value: T?): T = value ?: throw NullPointerException("Cannot return null from a non-@Nullable method")

    @JvmStatic
    fun equalsMatrix(left: Array<ShortArray>?, right: Array<ShortArray>?): Boolean = Arrays.deepEquals(left, right)

    @JvmStatic
    fun equalsVector(left: ShortArray?, right: ShortArray?): Boolean = Arrays.equals(left, right)
}

/**
 * Formats the date with the given pattern.
 */
fun Date.format(format: DateFormatter): String = format.format(this)
