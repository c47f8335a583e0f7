package app.datepicker

/**
 * What the date picker view reports: close, or confirm with a date.
 */
sealed class DatePickerViewAction
