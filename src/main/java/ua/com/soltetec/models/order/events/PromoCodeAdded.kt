/*
 * Event payload pairing a promo code with a setToNewOrder flag that defaults to true.
 */
package ua.com.soltetec.models.order.events

import ua.com.soltetec.models.PromoCode

data class PromoCodeAdded(
        val promoCode: PromoCode,
        val setToNewOrder: Boolean = true
) {
    companion object {

        val EMPTY = PromoCodeAdded(PromoCode.EMPTY)
    }
}
