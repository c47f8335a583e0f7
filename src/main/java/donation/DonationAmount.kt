/*
 * One offered amount: optional index and value, its currency and selection; toString labels it
 * Amount.
 */
package donation

import ua.com.soltetec.countrydata.Currency

data class DonationAmount(
    val index: Int?,
    val value: Double?,
    val currency: Currency,
    val selected: Boolean,
) {
    override fun toString(): String =
        "Amount(index=$index, value=$value, currency=$currency, isSelected=$selected)"
}
