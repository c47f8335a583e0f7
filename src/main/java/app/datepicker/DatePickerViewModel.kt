/*
 * State shown by the date picker view; unlike DatePickerInput, currentDate is required here, while
 * both bounds stay optional.
 */
package app.datepicker

import app.session2.StringArgs
import java.util.Calendar

data class DatePickerViewModel(
    val title: StringArgs,
    val currentDate: Calendar,
    val minDate: Calendar?,
    val maxDate: Calendar?
) {

    override fun toString(): String =
        "ViewModel(title=$title, currentDate=$currentDate, minDate=$minDate, maxDate=$maxDate)"
}
