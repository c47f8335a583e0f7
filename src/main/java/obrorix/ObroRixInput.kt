/*
 * Wraps the PromoCode that ObroRixBuilder passes to ObroRixComponent.
 */
package obrorix

import ua.com.soltetec.models.PromoCode

data class ObroRixInput(
    val promoCode: PromoCode,
) {
    override fun toString() = "In(promoCode=$promoCode)"
}
