/*
 * Holds the two social links that the thanks alert shows, printed under a short ViewModel label.
 */
package donation.thanks

import app.session2.SocialLink

data class DonationThanksAlertViewModel(
    val instagram: SocialLink,
    val facebook: SocialLink
) {
    override fun toString(): String = "ViewModel(instagram=$instagram, facebook=$facebook)"
}
