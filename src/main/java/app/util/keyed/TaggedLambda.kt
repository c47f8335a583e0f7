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
import donation.DonationUiState
import editemail.EditEmailFieldOutput
import editemail.EditEmailFieldViewModel

import ua.com.soltetec.components.auth.countries.CountriesComponent
import ua.com.soltetec.components.donation.DonationComponent
import ua.com.soltetec.components.menu.MenuComponent
import ua.com.soltetec.components.menu.loyalty.about.AboutLoyaltyProgramComponent
import ua.com.soltetec.components.menu.loyalty.store.details.purchase.LoyaltyPurchasePromoComponent
import ua.com.soltetec.components.menu.news.details.NewsDetailsComponent
import ua.com.soltetec.components.menu.payment.addcard.AddCardComponent
import ua.com.soltetec.components.menu.payment.cashback.CashbackComponent
import ua.com.soltetec.components.menu.profile.UserProfileComponent
import ua.com.soltetec.components.menu.profile.email.EditEmailFieldComponent
import ua.com.soltetec.components.menu.trips.TripsComponent
import ua.com.soltetec.models.User

/**
 * A one-argument function carrying a string [value]; [kind] selects what is done with the argument,
 * each kind building its result from [value].
 */
class TaggedLambda(
    private val value: String,
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * Every branch casts p1 to the type its kind expects, so a wrong argument type throws
     * ClassCastException. A kind outside 0..28 takes the else branch and acts like kind 28.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // Sets the node's description to value and marks it as an image. The result is Unit.
            0 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = value
                receiver.role = Role.Image
                Unit
            }
            // Kinds 1 and 2 only check that p1 is a String and return value unchanged, e.g. value
            // "b" gives "b" for any input string.
            1 -> {
                p1 as String
                value
            }
            2 -> {
                p1 as String
                value
            }
            // In kinds 3, 5, 15, 24 and 25 the argument is only type-checked. The result is built
            // from value alone.
            3 -> {
                p1 as LoginEvent
                OnChangePhoneNumber(value)
            }
            // Kinds 4, 6 to 14, 16 to 23, 26 and 27 pass value first and the cast argument second.
            4 -> CountriesComponent.withCountryCode(value, p1 as CountriesViewModel)
            5 -> {
                p1 as RequestPhoneAction
                ChangePhoneNumberAction(value)
            }
            6 -> DonationComponent.applyOneTimeCharges(value, p1 as DonationUiState)
            7 -> MenuComponent.returnFirstString(value, p1 as String)
            8 -> AboutLoyaltyProgramComponent.selectFirstText(value, p1 as String)
            9 -> AboutLoyaltyProgramComponent.selectFirstString(value, p1 as String)
            10 -> LoyaltyPurchasePromoComponent.selectFirstLink(value, p1 as String)
            11 -> LoyaltyPurchasePromoComponent.selectFirstText(value, p1 as String)
            12 -> NewsDetailsComponent.onLinkClickSecondString(value, p1 as String)
            13 -> NewsDetailsComponent.onLinkClickFirstString(value, p1 as String)
            14 -> AddCardComponent.carAddedResult(value, p1 as AddCardOut)
            15 -> {
                p1 as AddCardAction
                RequestError(value)
            }
            16 -> CashbackComponent.updateStateWithValue(value, p1 as CashbackViewModel)
            17 -> CashbackComponent.updateUserWithValue(value, p1 as User)
            18 -> CashbackComponent.updateStateWithText(value, p1 as CashbackViewModel)
            19 -> UserProfileComponent.changeNameUser(value, p1 as User)
            20 -> UserProfileComponent.changeEmailUser(value, p1 as User)
            21 -> UserProfileComponent.updateUserAvatarUser(value, p1 as User)
            22 -> EditEmailFieldComponent.withSubmittedEmail(value, p1 as EditEmailFieldOutput)
            23 -> EditEmailFieldComponent.withEmailValue(value, p1 as EditEmailFieldViewModel)
            24 -> {
                p1 as HelpdeskAction
                SendImageAction(value)
            }
            25 -> {
                p1 as HelpdeskAction
                TapOnImageAction(value)
            }
            26 -> TripsComponent.markTemplateDeleted(value, p1 as TripsViewModel)
            27 -> TripsComponent.setOrderDeleted(value, p1 as TripsViewModel)
            // This is a predicate returning Boolean rather than an object, e.g. id "42" with value
            // "42" gives true and id "7" gives false.
            28 -> (p1 as ItemSummary).id == value
            else -> (p1 as ItemSummary).id == value
        }
}
