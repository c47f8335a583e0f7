/*
 * Wraps the TimePickerAction sent from the picker view to its component.
 */
package timepicker

data class TimePickerResult(
    val action: TimePickerAction
) {
    override fun toString() = "ViewResult(action=$action)"
}
