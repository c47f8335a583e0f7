/*
 * Event that picks a one-time donation amount, which may be null.
 */
package donation

internal data class OneTimeSelectAmount(val amount: DonationAmount?) : DonationEvent()
