/*
 * Maps one value to another, with the operation fixed at construction by kind. Most kinds cast the
 * input to a view state and return a copy with its progress, error or timeout fields changed.
 * Other kinds swap an incoming action or output for a constant, or read a country's code. Each
 * cast throws ClassCastException when the input has another type. Several kinds are identical,
 * such as 0 and 3, 5 and 6, 9 and 10, 12 and 13, and 23 and 24.
 */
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
import ua.com.soltetec.countrydata.Country

/** Single-argument functions of the auth screens, selected by [kind]. */
class ConfirmPhoneFunctions(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // Read on every call, although only kinds 23 and 24 return it.
        val onBack = OnBack.INSTANCE
        return when (this.kind) {
            // Kinds 0 to 22 and 27, 28 are the components' own state updates, in their order.
            0 -> (value as ConfirmPhoneByCallViewModel).copy(isInProgress = true)
            1 -> (value as ConfirmPhoneByCallViewModel).copy(isInProgress = false)
            // Returns the input itself, and the cast only checks that it is Unit.
            2 -> value as Unit
            3 -> (value as ConfirmPhoneByCallViewModel).copy(isInProgress = true)
            4 -> {
                // The cast rejects any other type, and the action itself is replaced by
                // CallAgainAction.
                value as ConfirmPhoneAction
                CallAgainAction
            }
            5 -> (value as PhoneViewState).copy(isInProgress = true, isCodeError = false)
            6 -> (value as PhoneViewState).copy(isInProgress = true, isCodeError = false)
            7 -> (value as PhoneViewState).copy(isInProgress = false)
            // For example, a PhoneViewState with isInProgress true and isCodeError false comes
            // back with false and true.
            8 -> (value as PhoneViewState).copy(isInProgress = false, isCodeError = true)
            9 -> (value as PhoneViewState).copy(timeout = 0)
            10 -> (value as PhoneViewState).copy(timeout = 0)
            11 -> (value as PhoneViewState).copy(isInProgress = true, isCodeError = false, timeout = 0)
            12 -> (value as PhoneViewState).copy(isInProgress = false)
            13 -> (value as PhoneViewState).copy(isInProgress = false)
            14 -> (value as PhoneViewState).copy(isCodeError = false)
            15 -> {
                value as ConfirmAction
                ReReceiveState.INSTANCE
            }

            16 -> (value as ConfirmPhoneViewModel).copy(isCodeError = false)
            17 -> (value as ConfirmPhoneViewModel).copy(isInProgress = false, isCodeError = true)
            18 -> (value as ConfirmPhoneViewModel).copy(isInProgress = true, isCodeError = false)
            19 -> (value as ConfirmPhoneViewModel).copy(isInProgress = true)
            // Always yields CountriesOutput(null), and the cast runs afterwards only to check the
            // input type.
            20 -> CountriesOutput(null).also { value as CountriesOutput }
            21 -> (value as CountriesViewModel).copy(loading = true, showTryAgain = false)
            // showTryAgain becomes true exactly when the loaded country list is empty, so zero
            // countries shows the retry option.
            22 -> (value as CountriesViewModel).let { it.copy(loading = false, showTryAgain = it.countries.isEmpty()) }
            23 -> {
                value as CountriesAction
                onBack
            }

            24 -> {
                value as CountriesAction
                onBack
            }

            25 -> {
                value as CountriesAction
                TryAgain.INSTANCE
            }

            26 -> (value as Country).code
            // Sets the name error and keeps the progress flag, while kind 28 does the reverse,
            // clearing progress and keeping the error.
            27 -> (value as RequestNameState).let { RequestNameState(it.isInProgress, true) }
            28 -> (value as RequestNameState).let { RequestNameState(false, it.isNameError) }
            else -> {
                // Reached for any kind outside 0 to 28, negative ones included, and turns a
                // RequestNameAction into the default action.
                value as RequestNameAction
                RequestNameDefaultAction.INSTANCE
            }
        }
    }
}
