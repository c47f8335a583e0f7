/*
 * Sends a channel value to its receiver, with the kind choosing the route: 0 passes a view action
 * to the component, and any other kind renders a view model on the view.
 */
package donation.thanks

import ua.com.soltetec.components.donation.alert.thanks.DonationThanksAlertComponent
import ua.com.soltetec.components.donation.alert.thanks.DonationThanksAlertView

class DonationThanksAlertRefAdapter(
    private val receiver: Any,
    private val kind: Int
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            // A receiver or value of the wrong type throws at the cast.
            0 -> (receiver as DonationThanksAlertComponent).onViewAction(p1 as DonationThanksViewAction)
            else -> (receiver as DonationThanksAlertView).renderViewModel(p1 as DonationThanksAlertViewModel)
        }
    }
}
