package datepicker

import android.widget.DatePicker

/**
 * Date change listener of the alert's date picker. The date is read from the picker on confirm,
 * so a change needs no action here.
 */
class DatePickerDateChangeListener : DatePicker.OnDateChangedListener {
    override fun onDateChanged(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) = Unit
}
