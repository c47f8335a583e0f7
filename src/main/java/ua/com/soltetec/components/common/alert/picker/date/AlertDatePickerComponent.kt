/*
 * Controls a date-picker alert. On attach it fills the view model from DatePickerInput. It maps
 * the view's close and confirm actions to a DatePickerOutput on chanOut: closing gives
 * selectedDate null, and confirming gives the chosen Calendar. Both lateinit channels must be set
 * before onAttached or any action arrives.
 */
package ua.com.soltetec.components.common.alert.picker.date

import androidx.compose.runtime.internal.StabilityInferred
import app.datepicker.DatePickerCloseAction
import app.datepicker.DatePickerConfirmAction
import app.datepicker.DatePickerInput
import app.datepicker.DatePickerOutput
import app.datepicker.DatePickerViewAction
import app.datepicker.DatePickerViewModel
import java.util.Calendar
import app.mvi.ChanViewAction
import app.mvi.ViewLifecycleAdapter

@StabilityInferred(parameters = 0)
class AlertDatePickerComponent(private val input: DatePickerInput) : ViewLifecycleAdapter() {

    lateinit var chanViewModel: ChanViewAction<DatePickerViewModel>
    lateinit var chanOut: ChanViewAction<DatePickerOutput>

    override fun onAttached() {
        super.onAttached()

        chanViewModel.update(mapOnAttachedState)
    }

    override fun onBack(): Boolean {

        // A null selectedDate is how a cancelled picker is reported.
        chanOut.update(mapOnBackResult)

        return true
    }

    fun onViewAction(action: DatePickerViewAction) {
        // Close is routed through onBack, so both the back key and a close action produce the same
        // null output.
        when (action) {
            is DatePickerCloseAction -> onBack()
            is DatePickerConfirmAction -> chanOut.update(mapOnViewActionResult(action))
        }
    }

    /**
     * The initial date falls back from currentDate to maxDate to now. For example, with no
     * currentDate and maxDate set to the end of a month, the picker opens on that last day.
     */
    private val mapOnAttachedState: (DatePickerViewModel) -> DatePickerViewModel = {
        it.copy(
            title = input.title,
            currentDate = input.currentDate ?: input.maxDate ?: Calendar.getInstance(),
            minDate = input.minDate,
            maxDate = input.maxDate
        )
    }

    private companion object {

        //Result mapper

        private val mapOnBackResult: (DatePickerOutput) -> DatePickerOutput = {
            DatePickerOutput(selectedDate = null)
        }

        /**
         * Each confirm builds a mapper that captures its own date.
         */
        private fun mapOnViewActionResult(action: DatePickerConfirmAction): (DatePickerOutput) -> DatePickerOutput = {
            DatePickerOutput(selectedDate = action.date)
        }
    }
}
