/*
 * Input the picker component is built with: an optional selected Calendar and an integer tzOffset.
 */
package timepicker

import java.util.Calendar

data class TimePickerInput(
    val currentSelectedTime: Calendar?,
    val tzOffset: Int
) {
    override fun toString() = "In(currentSelectedTime=$currentSelectedTime, tzOffset=$tzOffset)"
}
