/*
 * Donation event naming the tab, one-time or regular, to switch to.
 */
package donation

import ua.com.soltetec.models.promo.donation.DonationType

internal data class SwitchTab(
    val tab: DonationType
) : DonationEvent()
