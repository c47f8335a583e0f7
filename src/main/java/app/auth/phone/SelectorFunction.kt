package app.auth.phone

import app.amount.AmountOutput
import app.amount.AmountViewAction
import app.amount.AmountViewModel
import app.amount.BackAction
import app.amount.ConfirmAction
import app.amount.DecrementAction
import app.amount.IncrementAction
import app.datepicker.DatePickerCloseAction
import app.datepicker.DatePickerOutput
import app.datepicker.DatePickerViewAction
import app.sheet.NewOfferViewModel
import app.sheet.SheetAction
import obsaren.PaymentAlertOutput
import teltarix.PhoneSelectionEvent
import teltarix.TeltaRixDismissAction
import timepicker.TimePickerAction
import timepicker.TimePickerOutput
import timepicker.TimePickerResult
import ua.com.soltetec.components.auth.info.phone.RequestPhoneComponent
import ua.com.soltetec.components.citylocator.CityLocatorComponent
import ua.com.soltetec.components.common.alert.offer.NewOfferComponent
import ua.com.soltetec.components.common.alert.payments.AttractivePaymentMethodsComponent
import ua.com.soltetec.components.common.alert.phones.TeltaRixComponent
import ua.com.soltetec.components.common.alert.picker.date.AlertDatePickerComponent
import ua.com.soltetec.components.common.alert.picker.time.AlertTimePickerComponent
import ua.com.soltetec.components.common.amount.EnterAmountComponent
import ua.com.soltetec.models.CityList

// Single-argument mapping functions of several components, selected by kind.
class SelectorFunction(val kind: Int) : (Any?) -> Any? {

    /**
     * Every kind casts its argument first. A value of the wrong type therefore throws
     * ClassCastException, even where the value is then ignored.
     */
    override fun invoke(s: Any?): Any? {
        when (kind) {
            0 -> return RequestPhoneComponent.withoutUser(s as UserOut)
            1 -> return RequestPhoneComponent.resetAddState(s as RequestPhoneState)
            2 -> {
                // The cast only checks the type. The incoming action is discarded and a fixed
                // action is returned.
                s as RequestPhoneAction
                return OnBackAction.INSTANCE
            }
            3 ->  {
                // Kinds 3 and 4 produce the same AddPhoneAction.
                s as RequestPhoneAction
                return AddPhoneAction.INSTANCE
            }
            4 -> {
                s as RequestPhoneAction
                return AddPhoneAction.INSTANCE
            }
            5 -> {
                s as RequestPhoneAction
                return SelectCountryAction.INSTANCE
            }
            6 -> return CityLocatorComponent.resetCityList(s as CityList)
            7 -> return CityLocatorComponent.emptyCityList(s as CityList)
            8 -> {
                // Kinds 8 and 9 map any Int to -1, so 5 becomes -1 and 0 becomes -1.
                s as Int
                return -1
            }
            9 -> {
                s as Int
                return -1
            }
            10 -> return NewOfferComponent.mapSheetAction(s as SheetAction)
            11 -> return NewOfferComponent.copySheetAction(s as SheetAction)
            12 -> return NewOfferComponent.mapUnit(s as Unit)
            13 -> return NewOfferComponent.mapViewModel(s as NewOfferViewModel)
            14 -> return NewOfferComponent.resetSheetAction(s as SheetAction)
            15 -> return NewOfferComponent.resetViewModel(s as NewOfferViewModel)
            16 -> return AttractivePaymentMethodsComponent.mapOutput(s as PaymentAlertOutput)
            17 -> return TeltaRixComponent.mapOnBackResult(s as Unit)
            18 -> {
                s as PhoneSelectionEvent
                return TeltaRixDismissAction
            }
            19 -> return AlertDatePickerComponent.mapOnBackResult(s as DatePickerOutput)
            20 -> {
                s as DatePickerViewAction
                return DatePickerCloseAction
            }
            21 -> return AlertTimePickerComponent.resultWithoutTime(s as TimePickerOutput)
            22 -> {
                // Kinds 22 and 23 ignore the incoming result and build a new one carrying a fixed
                // action.
                s as TimePickerResult
                return TimePickerResult(TimePickerAction.CANCEL)
            }
            23 -> {
                s as TimePickerResult
                return TimePickerResult(TimePickerAction.SET_RESULT)
            }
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
                s as AmountViewAction
                return ConfirmAction
            }
        }
    }

}
