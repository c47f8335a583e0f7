/*
 * Screen state holding one PromoCode, which defaults to PromoCode.EMPTY.
 */
package obrorix

import ua.com.soltetec.models.PromoCode

data class ObroRixViewModel(
    val promoCode: PromoCode = PromoCode.EMPTY,
) {
    override fun toString() = "ViewModel(promoCode=$promoCode)"
}
