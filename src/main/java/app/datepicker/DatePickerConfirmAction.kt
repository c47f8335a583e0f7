/*
 * View action carrying the date the user confirmed in the picker.
 */
package app.datepicker

import java.util.Calendar

data class DatePickerConfirmAction(
    val date: Calendar,
) : DatePickerViewAction() {

    override fun toString(): String = "Confirm(date=$date)"
}
