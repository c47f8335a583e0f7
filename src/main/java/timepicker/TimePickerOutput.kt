/*
 * Picker output carrying the selected OrderTime, which may be null.
 */
package timepicker

import ua.com.soltetec.models.order.OrderTime

data class TimePickerOutput(
    val selectedTime: OrderTime?
) {
    override fun toString() = "Out(selectedTime=$selectedTime)"
}
