/*
 * Holds one city's payment choices as a PaymentSummary: the currency, the loaded payment data, the
 * chosen method and an optional promo code.
 */
package app.order.payment

import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.models.Payment
import ua.com.soltetec.models.PaymentMethod
import ua.com.soltetec.models.PromoCode

data class CityPaymentMode(
    val cityId: Int,
    override val currency: Currency,
    val paymentData : Payment,
    val selectedPaymentMethod : PaymentMethod,
    val selectedPromoCode : PromoCode?
) : PaymentSummary() {

    override val amount: Int
        get() = cityId

    /**
     * Replaces the generated data-class toString, so a constructor property added later will not
     * be printed unless it is also added here by hand.
     */
    override fun toString(): String =
        "SelectMode(cityId=$cityId, currency=$currency, paymentData=$paymentData, " +
            "selectedPaymentMethod=$selectedPaymentMethod, selectedPromoCode=$selectedPromoCode)"
}
