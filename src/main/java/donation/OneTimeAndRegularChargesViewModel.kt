/*
 * Screen state for donations that holds the one-time and the regular tab data together, with
 * selectedDonationTab choosing which one is shown; totalDonations and clientDonations may be null.
 */
package donation

import app.session2.ImmutableStringArgs
import ua.com.soltetec.models.promo.donation.DonationInfo
import ua.com.soltetec.models.promo.donation.DonationType

internal data class OneTimeAndRegularChargesViewModel(
    val inProgress: Boolean,
    val icon: Int,
    val title: ImmutableStringArgs,
    val description: ImmutableStringArgs,
    val isPaymentCardAddEnabled: Boolean,
    val totalDonations: DonationInfo.Amount?,
    val clientDonations: DonationInfo.Amount?,
    val isTopSponsor: Boolean,
    val selectedDonationTab: DonationType,
    val oneTimeDonations: OneTimeDonations,
    val regularDonations: RegularDonations,
    val isRegularDonationChanged: Boolean,
) : DonationUiState()
