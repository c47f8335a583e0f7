/*
 * Fixed sample payment methods and promo codes, each copied from an EMPTY instance with a few
 * fields overridden.
 */
package app.order.payment

import ua.com.soltetec.models.PaymentMethod
import ua.com.soltetec.models.PromoCode
import ua.com.soltetec.models.order.PaymentType

object PaymentSamples {
    /**
     * Only the VISA method sets default to true; the ids run from paymentMethod1 to
     * paymentMethod3, and only the bonus method carries a value, 50.0.
     */
    val visaMethod: PaymentMethod = PaymentMethod.EMPTY.copy(id = "paymentMethod1", type = PaymentType.VISA, default = true)
    val cashMethod: PaymentMethod = PaymentMethod.EMPTY.copy(id = "paymentMethod2", type = PaymentType.CASH, description = "Cash")
    val bonusMethod: PaymentMethod = PaymentMethod.EMPTY.copy(id = "paymentMethod3", type = PaymentType.BONUS, description = "Bonus", value = 50.0)
    /**
     * The first two codes differ only by id. promoCodeNoTypes keeps whatever paymentTypes
     * PromoCode.EMPTY holds.
     */
    val promoCodeWithVisa: PromoCode = PromoCode.EMPTY.copy(id = "promoCode1", description = "Description", paymentTypes = listOf(PaymentType.VISA))
    val promoCodeWithVisaAlt: PromoCode = PromoCode.EMPTY.copy(id = "promoCode2", description = "Description", paymentTypes = listOf(PaymentType.VISA))
    val promoCodeNoTypes: PromoCode = PromoCode.EMPTY.copy(id = "promoCode3", description = "Description")
}
