/*
 * Picker result; selectedDate is nullable, so a result may hold no date.
 */
package app.datepicker

import java.util.Calendar

data class DatePickerOutput(
    val selectedDate: Calendar?
) {

    override fun toString(): String = "Out(selectedDate=$selectedDate)"
}
