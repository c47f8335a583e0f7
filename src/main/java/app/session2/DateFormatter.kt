package app.session2

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

enum class DateFormatter {

    TIME, TIMER, TIMER_HOURS, DAY_MONTH_YEAR, YEAR, FULL_DATE, SERVER_FORMAT, CHAT_FORMAT;

    // Pattern for SimpleDateFormat; TIME and FULL_DATE follow the 12/24-hour setting
    val format: String
        get() {
            var result = "h:mm a"
            when (this) {
                // With is24HourFormat false, 15:05 formats as "3:05 PM".
                TIME -> result = if (is24HourFormat) "HH:mm" else "h:mm a"
                TIMER -> result = "mm:ss"
                TIMER_HOURS -> result = "HH:mm:ss"
                DAY_MONTH_YEAR -> result = "dd.MM.yyyy"
                YEAR -> result = "yyyy"
                FULL_DATE -> result = "dd MMM yyyy, " + (
                        if (is24HourFormat)
                            "HH:mm"
                        else
                            "h:mm a"
                        )

                SERVER_FORMAT -> result = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                CHAT_FORMAT -> result = "HH:mm, dd MMM yyyy"
            }
            return result
        }

    /**
     * A fresh SimpleDateFormat on every call, since instances hold mutable state and are not
     * thread-safe; month names and AM/PM follow the default locale.
     */
    fun format(date: Date): String {
        val formatter = SimpleDateFormat(format, Locale.getDefault())
        if (this == SERVER_FORMAT) formatter.timeZone = TimeZone.getTimeZone("UTC")
        return formatter.format(date)
    }

    companion object {
        /**
         * Read on each format access, so a change affects only later calls; JvmStatic gives
         * Java callers a static accessor.
         */
        @JvmStatic
        var is24HourFormat = false
    }
}
