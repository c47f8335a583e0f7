/*
 * Carries only the chosen payment method and promo code out of the payment component; either may
 * be null when nothing was picked.
 */
package app.order.payment

import ua.com.soltetec.models.PaymentMethod
import ua.com.soltetec.models.PromoCode

data class PaymentPromoMode(
    val selectedPaymentMethod : PaymentMethod?,
    val selectedPromoCode : PromoCode?
) : PaymentComponentOut() {

    /**
     * Hand-written text, so it does not follow changes to the constructor on its own.
     */
    override fun toString(): String =
        "SelectMode(selectedPaymentMethod=$selectedPaymentMethod, selectedPromoCode=$selectedPromoCode)"
}
