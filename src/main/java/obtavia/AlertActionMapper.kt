/*
 * Turns one untyped channel value into the next, with the rule fixed by the variant passed at
 * construction. Each branch casts the input to the type it expects, so a value of another type
 * throws ClassCastException. It then rewrites the value, swaps in a constant, or hands it to an
 * OrderWaitComponent function. The variant is the only state.
 */
package obtavia

import alertlowcost.AlertAction as AlertLowcostAction
import alertlowcost.LowcostViewResult as AlertLowcostViewResult
import app.core3.MainAction
import mainscreen.MainActions
import app.orders.alerts.VolunteerRegisterOut as VolunteerRegisterModel
import app.orders.alerts.VolunteerRegisterPrimaryAction
import app.orders.alerts.VolunteerRegisterSecondaryAction
import app.orders.alerts.VolunteerRegisterViewResult
import app.orders.share.OutEvent
import app.orders.share.PassengersCountNone
import app.orders.share.BackAction as PassengersCountAction
import app.orders.share.ViewResult
import app.ordersearch.OrderWaitViewModel
import app.ordersearch.TooltipViewModel
import app.volunteer.VolunteerInfoChoice
import app.volunteer.VolunteerInfoViewResult
import ua.com.soltetec.components.orders.search.OrderWaitComponent
import ua.com.soltetec.models.order.OrderOptions
import ua.com.soltetec.models.settings.Settings

// Shared channel-update function for several alert views and components, chosen by variant.
class AlertActionMapper(
    private val variant: Int
) : (Any) -> Any {

    override fun invoke(p1: Any): Any {
        // Variants 0 to 28 each have their own branch; any other number, negative ones included,
        // reaches the else branch.
        return when (variant) {
            // Because ObtaViaViewResult has a single field, this copy equals a new
            // ObtaViaViewResult(DONT_SHOW_AGAIN), whatever action came in.
            0 -> (p1 as ObtaViaViewResult).copy(action = ObtaViaAction.DONT_SHOW_AGAIN)
            1 -> (p1 as ObtaViaViewResult).copy(action = ObtaViaAction.CLOSE)
            // Flips the flag: true gives false, and false gives true.
            2 -> !(p1 as Boolean)
            // Returns Unit unchanged; the cast is the only effect.
            3 -> p1 as Unit
            4 -> (p1 as AlertLowcostViewResult).copy(action = AlertLowcostAction.DONT_SHOW_AGAIN)
            5 -> (p1 as AlertLowcostViewResult).copy(action = AlertLowcostAction.DONT_SHOW_AGAIN)
            6 -> (p1 as AlertLowcostViewResult).copy(action = AlertLowcostAction.CLOSE)
            7 -> p1 as Unit
            // Here and in branches 9, 12 and 13, the cast only checks the input, and the result is
            // a constant that ignores it.
            8 -> {
                p1 as VolunteerInfoViewResult
                VolunteerInfoChoice.secondary
            }
            9 -> {
                p1 as VolunteerInfoViewResult
                VolunteerInfoChoice.primary
            }
            // The new model is built first and the input is checked inside also, so a wrong input
            // still throws and nothing is returned.
            10 -> VolunteerRegisterModel(true).also { p1 as VolunteerRegisterModel }
            11 -> VolunteerRegisterModel(false).also { p1 as VolunteerRegisterModel }
            12 -> {
                p1 as VolunteerRegisterViewResult
                VolunteerRegisterSecondaryAction
            }
            13 -> {
                p1 as VolunteerRegisterViewResult
                VolunteerRegisterPrimaryAction
            }
            // Returns a new event that carries the shared PassengersCountNone instance in place of
            // the incoming one.
            14 -> OutEvent(PassengersCountNone.instance).also { p1 as OutEvent }
            // Branches 15 to 18 copy the incoming value with its action set to PLUS, MINUS, BACK
            // or OK.
            15 -> (p1 as ViewResult).copy(action = PassengersCountAction.PLUS)
            16 -> (p1 as ViewResult).copy(action = PassengersCountAction.MINUS)
            17 -> (p1 as ViewResult).copy(action = PassengersCountAction.BACK)
            18 -> (p1 as ViewResult).copy(action = PassengersCountAction.OK)
            19 -> {
                p1 as Unit
                Unit
            }
            // Branches 20 to 28 return whatever the matching OrderWaitComponent function returns
            // for the cast input.
            20 -> OrderWaitComponent.resetOrderOptions(p1 as OrderOptions)
            21 -> OrderWaitComponent.disableProposalTips(p1 as Settings)
            22 -> OrderWaitComponent.clearSearchAnimationFlags(p1 as OrderWaitViewModel)
            23 -> OrderWaitComponent.resetSearchState(p1 as OrderWaitViewModel)
            24 -> OrderWaitComponent.clearCancelFlag(p1 as OrderWaitViewModel)
            25 -> OrderWaitComponent.showEstimateLoading(p1 as OrderWaitViewModel)
            26 -> OrderWaitComponent.clearRetryFlag(p1 as OrderWaitViewModel)
            27 -> OrderWaitComponent.withSurgeAlertOn(p1 as TooltipViewModel)
            28 -> OrderWaitComponent.withSurgeAlertOff(p1 as TooltipViewModel)
            // The order search asks the map to fit the route.
            else -> MainActions.CenterRoute.also { p1 as MainAction }
        }
    }
}
