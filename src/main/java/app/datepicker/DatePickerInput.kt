/*
 * Input for opening the date picker: a title plus optional current, lower and upper dates.
 */
package app.datepicker

import app.session2.StringArgs
import java.util.Calendar

data class DatePickerInput(
    val title: StringArgs,
    val currentDate: Calendar?,
    val minDate: Calendar?,
    val maxDate: Calendar?
) {

    override fun toString(): String =
        "In(title=$title, currentDate=$currentDate, minDate=$minDate, maxDate=$maxDate)"
}
