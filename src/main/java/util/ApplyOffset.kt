package util

import java.util.Calendar
import java.util.SimpleTimeZone

/**
 * Puts the calendar in the time zone that is [tzOffset] milliseconds from UTC (a city's offset as
 * the server gives it), so its fields read and set that zone's local time. The instant stays.
 */
fun Calendar.applyOffset(tzOffset: Int) {
    timeZone = SimpleTimeZone(tzOffset, "")
}
