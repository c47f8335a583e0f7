/*
 * Bottom-sheet date picker alert. It shows the title, bounds and initial date from
 * DatePickerViewModel and reports the user's choice on chanViewAction. Confirm reads the picker's
 * year, month and day into a Calendar and emits DatePickerConfirmAction through the dismiss
 * callback. Cancel dismisses without emitting anything, and only while cancelable. An outside tap
 * emits DatePickerCloseAction. The buttons are wired in onFinishInflate.
 */
package ua.com.soltetec.components.common.alert.picker.date

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import alert.BottomSheetContent
import app.binding.AlertDatePickerViewBinding
import androidx.work.impl.ViewActionFunction
import app.datepicker.DatePickerCloseAction
import app.datepicker.DatePickerConfirmAction
import datepicker.DatePickerDateChangeListener
import app.datepicker.DatePickerViewAction
import app.datepicker.DatePickerViewModel
import java.util.Calendar
import kotlin.jvm.JvmOverloads
import app.mvi.ChanViewAction
import ua.com.soltetec.ui.AlertView

@StabilityInferred(parameters = 0)
class AlertDatePickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AlertView(context, attrs, 0), BottomSheetContent {

    private val binding by lazy { ViewActionFunction(this, 19).invoke() as AlertDatePickerViewBinding }

    lateinit var chanViewAction: ChanViewAction<DatePickerViewAction>

    private var cancelable: Boolean = true

    override val alertLayout: View
        get() = binding.dialogContainer
    override val outsideView: View
        get() = binding.pnlOutside

    override fun isCancelable(): Boolean = cancelable

    override fun onFinishInflate() {
        super.onFinishInflate()

        with(binding) {
            // Hides the calendar pane of the DatePicker.
            datePicker.calendarViewShown = false
            // Cancel goes through onBack, so it obeys the cancelable flag.
            cancelButton.setOnClickListener { onBack() }
            confirmButton.setOnClickListener { confirmSelectedDate(this@AlertDatePickerView) }
        }

    }

    fun showViewModel(viewModel: DatePickerViewModel) {
        binding.titleText.text = viewModel.title.format(context)

        // Each bound is set only when present, converting Calendar to Date to epoch millis.
        viewModel.maxDate?.time?.time?.let { binding.datePicker.maxDate = it }

        viewModel.minDate?.time?.time?.let { binding.datePicker.minDate = it }

        with(viewModel.currentDate) {
            // Bounds are applied before init sets the date. Calendar.MONTH and DatePicker months
            // are both zero-based, so the month passes through unchanged.
            binding.datePicker.init(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH), DatePickerDateChangeListener())
        }
    }

    override fun onBack(): Boolean {
        if (cancelable) {
            // Passing null gives no completion callback, so cancelling emits nothing. When the
            // view is not cancelable, back is ignored but still reported as handled.
            dismiss(null)
        }

        return true
    }

    override fun onOutsideClick() {
        chanViewAction.update(mapOnOutsideClickResult)
    }

    override fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    private companion object {

        /**
         * It takes the view explicitly because companion code has no instance; from inside the
         * class it can still reach the private binding.
         */
        private fun confirmSelectedDate(view: AlertDatePickerView) {
            // getInstance starts at the current moment, and set replaces only year, month and day,
            // so the time of day stays at the moment of confirming.
            val calendar: Calendar = Calendar.getInstance()

            with(view.binding.datePicker) {
                calendar.set(year, month, dayOfMonth)
                // The confirm action is passed as the dismiss callback rather than sent
                // immediately.
                view.dismiss { view.chanViewAction.update(mapOnConfirmResult(calendar)) }
            }
        }

        //Result mapper

        private val mapOnOutsideClickResult: (DatePickerViewAction) -> DatePickerViewAction = { DatePickerCloseAction }

        /**
         * A new mapper is built per confirm, capturing that Calendar and ignoring the incoming
         * action.
         */
        private fun mapOnConfirmResult(calendar: Calendar): (DatePickerViewAction) -> DatePickerViewAction = {
            DatePickerConfirmAction(calendar)
        }
    }

}
