/*
 * Event carrying the regular donation type the user picked.
 */
package donation

import ua.com.soltetec.models.promo.donation.RegularDonationsType

data class RegularSelectType(
  val regularType: RegularDonationsType,
) : DonationEvent()
