/*
 * Tracks whether donations are enabled and which donation dialogs were shown.
 */
package ua.com.soltetec.models.promo.donation

data class DonationState(
  @Transient val isEnabledOnServer: Boolean = false,
  @Transient val isEnabledOnRC: Boolean = false,
  val isDialogShowed: Boolean = false,
  val isRegularDonationsDialogShowed: Boolean = false
) {

  /**
   * True when either the server or remote config enables donations.
   */
  val isEnabled: Boolean
    get() = isEnabledOnServer || isEnabledOnRC
}
