/*
 * Turns a fixed text into one of several results, with the branch chosen by the integer kind. Each
 * branch first casts the incoming value to the type it expects, so a value of any other type
 * throws ClassCastException. Kinds 3 and 5 pass both the text and the cast value to an update
 * function. The other branches build their result from the text alone. Any kind outside 0 to 5
 * falls through to the MessagingToken branch.
 */
package comments

import app.contactinfo.ChangePhoneNumberAction
import app.contactinfo.ContactInfoAction
import app.debt.ViewAction as DebtEvent
import app.debt.OnSelectPaymentMethod
import ixdalin.CountrySelectionEvent
import ixdalin.OnChangePhoneNumberAction
import app.orderoptions.OrderOptionsViewModel
import placesearch.SearchState
import ua.com.soltetec.components.orders.create.orderoptions.OrderOptionsComponent
import ua.com.soltetec.components.search.PlaceSearchComponent
import ua.com.soltetec.models.MessagingToken

/** Update function whose result, chosen by [kind], is built from [text]. */
class ActionMapper(val text: String, val kind: Int) : (Any) -> Any {

    override fun invoke(value: Any): Any {
        // For example, kind 0 with text "x" returns
        // OrderCommentViewResult(DeleteCommentAction("x")).
        return when (kind) {
            0 -> {
                value as OrderCommentViewResult
                OrderCommentViewResult(DeleteCommentAction(text))
            }
            1 -> {
                value as ContactInfoAction
                ChangePhoneNumberAction(text)
            }
            2 -> {
                value as DebtEvent
                OnSelectPaymentMethod(text)
            }
            3 -> OrderOptionsComponent.updateWithText(text, value as OrderOptionsViewModel)
            4 -> {
                value as CountrySelectionEvent
                OnChangePhoneNumberAction(text)
            }
            5 -> PlaceSearchComponent.updateWithText(text, value as SearchState)
            else -> {
                value as MessagingToken
                MessagingToken(text)
            }
        }
    }
}
