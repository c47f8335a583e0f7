/*
 * A single (Any?) -> Any? class that stands for many small lambdas, each capturing one string,
 * with the integer kind picking the branch. Each branch casts its argument to the type it expects,
 * and a mismatch throws ClassCastException. Depending on the branch it returns Unit after setting
 * semantics, a new value or event built from the string, or a Boolean id match. Callers must pair
 * each kind with an argument of the expected type and cast the Any? result back.
 */
package app.util.keyed

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

import app.auth.phone.ChangePhoneNumberAction
import app.auth.phone.RequestPhoneAction
import app.cashback.ui.CashbackViewModel
import app.payment2.AddCardAction
import app.payment2.AddCardOut
import app.payment2.RequestError
import app.helpdesk.chat.HelpdeskAction
import app.helpdesk.chat.SendImageAction
import app.helpdesk.chat.TapOnImageAction
import app.trips.ui.ItemSummary
import app.trips.ui.TripsViewModel
import app.ui.events.CountriesViewModel
import app.auth.LoginEvent
import app.auth.OnChangePhoneNumber
import app.session2.ImmutableStringArgs
import donation.DonationUiState
import donation.OneTimeAndRegularChargesViewModel
import editemail.EditEmailFieldOutput
import editemail.EditEmailFieldViewModel

import ua.com.soltetec.models.User

/**
 * A one-argument function carrying a string [value]; [kind] selects what is done with the argument,
 * each kind building its result from [value].
 */
class TaggedLambda(
    private val value: String,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // Used as a semantics block: sets the description to value, marks the node as an image
            // and returns Unit.
            0 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = value
                receiver.role = Role.Image
                Unit
            }
            // Kinds 1 and 2, like 7 to 13, only check that the argument is a String, discard it
            // and return value.
            1 -> {
                p1 as String
                value
            }
            2 -> {
                p1 as String
                value
            }
            3 -> {
                // The incoming event is only type-checked; the result is a new event carrying
                // value.
                p1 as LoginEvent
                OnChangePhoneNumber(value)
            }
            // Kinds 4, 6 to 14, 16 to 23, 26 and 27 build the new value of the cast argument from value.
            4 -> (p1 as CountriesViewModel).copy(selectedCountryCode = value)
            5 -> {
                p1 as RequestPhoneAction
                ChangePhoneNumberAction(value)
            }
            // States that are not OneTimeAndRegularChargesViewModel come back unchanged.
            6 -> (p1 as DonationUiState).let { if (it is OneTimeAndRegularChargesViewModel) it.copy(description = ImmutableStringArgs(value)) else it }
            // Kinds 7 to 13 replace the string with value.
            7, 8, 9, 10, 11, 12, 13 -> {
                p1 as String
                value
            }
            // The card with id value was added.
            14 -> {
                p1 as AddCardOut
                AddCardOut(true, value)
            }
            // The result is an error carrying value, not an AddCardAction.
            15 -> {
                p1 as AddCardAction
                RequestError(value)
            }
            // Unlike kind 18, this also clears the loading flag.
            16 -> (p1 as CashbackViewModel).copy(loading = false, email = value)
            17 -> (p1 as User).copy(email = value)
            18 -> (p1 as CashbackViewModel).copy(email = value)
            19 -> (p1 as User).copy(name = value)
            // A new email also resets emailConfirmed to false.
            20 -> (p1 as User).copy(email = value, emailConfirmed = false)
            21 -> (p1 as User).copy(avatar = value)
            22 -> {
                p1 as EditEmailFieldOutput
                EditEmailFieldOutput(value)
            }
            // Also marks the field as valid.
            23 -> (p1 as EditEmailFieldViewModel).copy(email = value, isFieldValid = true)
            24 -> {
                p1 as HelpdeskAction
                SendImageAction(value)
            }
            25 -> {
                p1 as HelpdeskAction
                TapOnImageAction(value)
            }
            // The result is whatever removeTemplate returns, called with value and false.
            26 -> (p1 as TripsViewModel).removeTemplate(value, false)
            27 -> (p1 as TripsViewModel).removeOrder(value, false)
            // Kind 28 and every unlisted kind, for example 99 or -1, both act as a predicate: true
            // only when the item's id equals value.
            28 -> (p1 as ItemSummary).id == value
            else -> (p1 as ItemSummary).id == value
        }
}
