/*
 * hasSelected is computed once, at construction, from whether any amount is selected.
 */
package donation

internal data class OneTimeDonations(
    val amounts: List<DonationAmount>,
    val selectedPayment: Payment?,
) {
    val hasSelected = amounts.any(DonationAmount::selected)
}
