/*
 * Maps one value to another for several screens, and the constructor's kind picks the mapping.
 * Each branch first casts its argument to the type that kind expects, so a mismatched argument
 * throws ClassCastException. Most branches then ignore the input and return a fixed action or a
 * reset value. A few copy a state with one flag changed, and a few delegate to
 * EnterAmountComponent. Kinds not listed, whether negative or above 28, fall through to the
 * ConfirmAction branch.
 */
package app.auth.phone

import app.amount.AmountOutput
import app.amount.AmountViewAction
import app.amount.AmountViewModel
import app.amount.BackAction
import app.amount.ConfirmAction
import app.amount.DecrementAction
import app.amount.IncrementAction
import app.constants.Cities
import app.datepicker.DatePickerCloseAction
import app.datepicker.DatePickerOutput
import app.datepicker.DatePickerViewAction
import app.sheet.NewOfferViewModel
import app.sheet.DismissAction
import app.sheet.SheetAction
import app.sheet.ShowAction
import obsaren.PaymentAlertOutput
import teltarix.PhoneSelectionEvent
import teltarix.PhoneSelectionBack
import timepicker.TimePickerAction
import timepicker.TimePickerOutput
import timepicker.TimePickerResult
import ua.com.soltetec.components.common.amount.EnterAmountComponent
import ua.com.soltetec.models.CityList

// Single-argument mapping functions of several components, selected by kind.
class SelectorFunction(val kind: Int) : (Any?) -> Any? {

    override fun invoke(s: Any?): Any? {
        when (kind) {
            // Kinds 0, 1, 6, 7, 10 to 17, 19 and 21 are the components' own updates, written out here.
            0 -> return UserOut(null).also { s as UserOut }
            // Only the progress flag is cleared; the phone, the error flag and the social account
            // are kept.
            1 -> return (s as RequestPhoneState).copy(isInProgress = false)
            2 -> {
                s as RequestPhoneAction
                return OnBackAction.INSTANCE
            }
            3 ->  {
                s as RequestPhoneAction
                return AddPhoneAction.INSTANCE
            }
            // Kinds 3 and 4 give the same result.
            4 -> {
                s as RequestPhoneAction
                return AddPhoneAction.INSTANCE
            }
            5 -> {
                s as RequestPhoneAction
                return SelectCountryAction.INSTANCE
            }
            // The given CityList is only type-checked; the shared Cities.cities value is returned
            // in its place.
            6 -> return Cities.cities.also { s as CityList }
            7 -> return Cities.cities.also { s as CityList }
            8 -> {
                // Any Int, for example 5, maps to -1.
                s as Int
                return -1
            }
            9 -> {
                s as Int
                return -1
            }
            10 -> return DismissAction.instance.also { s as SheetAction }
            11 -> return DismissAction.instance.also { s as SheetAction }
            // Unit passes through unchanged once it is confirmed to be Unit.
            12 -> return s as Unit
            // Kinds 13 and 15 copy the offer state with loading set to true and false
            // respectively.
            13 -> return (s as NewOfferViewModel).copy(loading = true)
            14 -> return ShowAction.instance.also { s as SheetAction }
            15 -> return (s as NewOfferViewModel).copy(loading = false)
            16 -> return PaymentAlertOutput().also { s as PaymentAlertOutput }
            17 -> return s as Unit
            18 -> {
                s as PhoneSelectionEvent
                return PhoneSelectionBack
            }
            19 -> return DatePickerOutput(selectedDate = null).also { s as DatePickerOutput }
            20 -> {
                s as DatePickerViewAction
                return DatePickerCloseAction
            }
            21 -> return TimePickerOutput(null).also { s as TimePickerOutput }
            // Whatever the incoming result, kind 22 answers with a cancel result and kind 23 with
            // a set-result one.
            22 -> {
                s as TimePickerResult
                return TimePickerResult(TimePickerAction.CANCEL)
            }
            23 -> {
                s as TimePickerResult
                return TimePickerResult(TimePickerAction.SET_RESULT)
            }
            // EnterAmountComponent computes the result for kinds 24 and 25.
            24 ->return EnterAmountComponent.onViewActionReset(s as AmountOutput)
            25 -> return EnterAmountComponent.clearAmountState(s as AmountViewModel)
            26 -> {
                s as AmountViewAction
                return IncrementAction
            }
            27 -> {
                s as AmountViewAction
                return DecrementAction
            }
            28 -> {
                s as AmountViewAction
                return BackAction
            }
            else -> {
                // Kind 29, and any other kind that matches no branch, ends here.
                s as AmountViewAction
                return ConfirmAction
            }
        }
    }

}
