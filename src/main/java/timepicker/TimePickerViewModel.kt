/*
 * Render state for the picker: the OrderTime shown and the editPicker flag.
 */
package timepicker

import ua.com.soltetec.models.order.OrderTime

data class TimePickerViewModel(
    val time: OrderTime,
    val editPicker: Boolean
) {
    override fun toString() = "ViewModel(time=$time, editPicker=$editPicker)"
}
