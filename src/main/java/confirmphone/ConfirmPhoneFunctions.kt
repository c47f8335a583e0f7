package confirmphone

import app.auth.ui.ConfirmAction
import app.auth.ui.PhoneViewState
import app.auth.ui.ReReceiveState
import app.ui.events.CountriesAction
import app.ui.events.CountriesOutput
import app.ui.events.CountriesViewModel
import app.ui.events.OnBack
import app.ui.events.TryAgain
import phoneconfirm.ConfirmPhoneViewModel
import app.requestname.RequestNameAction
import app.requestname.RequestNameDefaultAction
import app.requestname.RequestNameState
import ua.com.soltetec.components.auth.confirm.call.ConfirmPhoneByCallComponent
import ua.com.soltetec.components.auth.confirm.sms.ConfirmPhoneBySmsComponent
import ua.com.soltetec.components.auth.confirm.telegram.ConfirmPhoneByTelegramComponent
import ua.com.soltetec.components.auth.countries.CountriesComponent
import ua.com.soltetec.components.auth.info.name.RequestNameComponent
import ua.com.soltetec.countrydata.Country

/** Single-argument functions of the auth screens, selected by [kind]. */
class ConfirmPhoneFunctions(val kind: Int) : (Any?) -> Any? {
    /**
     * Each kind casts value to its expected type first, so a mismatched argument throws
     * ClassCastException instead of returning a wrong result.
     */
    override fun invoke(value: Any?): Any? {
        // Read once because kinds 23 and 24 both return it.
        val onBack = OnBack.INSTANCE
        return when (this.kind) {
            0 -> ConfirmPhoneByCallComponent.clearCallState(value as ConfirmPhoneByCallViewModel)
            1 -> ConfirmPhoneByCallComponent.markCallTimerActive(value as ConfirmPhoneByCallViewModel)
            2 -> ConfirmPhoneByCallComponent.acknowledgeUnit(value as Unit)
            3 -> ConfirmPhoneByCallComponent.markTimerRunning(value as ConfirmPhoneByCallViewModel)
            // The cast only checks the type. The result is always CallAgainAction, whatever the
            // action was.
            4 -> {
                value as ConfirmPhoneAction
                CallAgainAction
            }
            5 -> ConfirmPhoneBySmsComponent.clearPendingAction(value as PhoneViewState)
            6 -> ConfirmPhoneBySmsComponent.setReReceiveLoading(value as PhoneViewState)
            7 -> ConfirmPhoneBySmsComponent.clearReReceiveWait(value as PhoneViewState)
            8 -> ConfirmPhoneBySmsComponent.setConfirmLoading(value as PhoneViewState)
            9 -> ConfirmPhoneBySmsComponent.clearLoadingState(value as PhoneViewState)
            10 -> ConfirmPhoneBySmsComponent.setChangePhoneLoading(value as PhoneViewState)
            11 -> ConfirmPhoneBySmsComponent.clearReReceiveLoading(value as PhoneViewState)
            12 -> ConfirmPhoneBySmsComponent.clearTimerState(value as PhoneViewState)
            13 -> ConfirmPhoneBySmsComponent.setLoginLoading(value as PhoneViewState)
            14 -> ConfirmPhoneBySmsComponent.clearLoginLoading(value as PhoneViewState)
            // Same pattern: any ConfirmAction yields ReReceiveState.
            15 -> {
                value as ConfirmAction
                ReReceiveState.INSTANCE
            }

            16 -> ConfirmPhoneByTelegramComponent.resetViewState(value as ConfirmPhoneViewModel)
            17 -> ConfirmPhoneByTelegramComponent.markCodeLoading(value as ConfirmPhoneViewModel)
            18 -> ConfirmPhoneByTelegramComponent.markLoginLoading(value as ConfirmPhoneViewModel)
            19 -> ConfirmPhoneByTelegramComponent.markLoading(value as ConfirmPhoneViewModel)
            20 -> CountriesComponent.clearSelectedCountry(value as CountriesOutput)
            21 -> CountriesComponent.withLoading(value as CountriesViewModel)
            22 -> CountriesComponent.markEmptyCountries(value as CountriesViewModel)
            23 -> {
                value as CountriesAction
                onBack
            }

            // Identical to kind 23.
            24 -> {
                value as CountriesAction
                onBack
            }

            25 -> {
                value as CountriesAction
                TryAgain.INSTANCE
            }

            // Maps a Country to its code only.
            26 -> (value as Country).code
            27 -> RequestNameComponent.markNameError(value as RequestNameState)
            28 -> RequestNameComponent.finishSaveState(value as RequestNameState)
            else -> {
                // Every kind outside 0..28, including negatives, lands here. A new kind without
                // its own branch is treated as a RequestNameAction.
                value as RequestNameAction
                RequestNameDefaultAction.INSTANCE
            }
        }
    }
}
