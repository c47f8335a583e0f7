/*
 * Event carrying a new regular donation amount, which may be null.
 */
package donation

data class RegularValueChanged(
  val newValue: Double?,
) : DonationEvent()
