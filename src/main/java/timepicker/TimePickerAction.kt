package timepicker

/**
 * How the time picker closed: cancelled or with a time to set.
 */
enum class TimePickerAction {
    CANCEL,
    SET_RESULT,
}
