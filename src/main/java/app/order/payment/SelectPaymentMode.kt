/*
 * Describes the payment-selection screen as a PaymentState. It holds the loading and error flags,
 * the loaded payment data, and the chosen method and promo code. The PaymentState members are read
 * straight from these fields.
 */
package app.order.payment

import ua.com.soltetec.models.Payment
import ua.com.soltetec.models.PaymentMethod
import ua.com.soltetec.models.PromoCode

/**
 * All defaults are false or null, so SelectPaymentMode() is the empty starting state, and copy()
 * changes one choice at a time.
 */
data class SelectPaymentMode(
    val isLoadingInProgress : Boolean= false,
    val isLoadedWithError : Boolean= false,
    val paymentData : Payment? = null,
    val selectedPaymentMethod : PaymentMethod?=null,
    val selectedPromoCode : PromoCode?=null
) : PaymentState() {
    override val isPromoApplied: Boolean
        get() = isLoadedWithError

    /**
     * Null until paymentData has been filled by a load.
     */
    override val payment: Payment?
        get() = paymentData

    override val isSubmitEnabled: Boolean
        get() = isLoadingInProgress

    /**
     * Hand-written text, so properties added to the constructor need adding here too.
     */
    override fun toString(): String =
        "SelectMode(isLoadingInProgress=$isLoadingInProgress, isLoadedWithError=$isLoadedWithError, " +
            "paymentData=$paymentData, selectedPaymentMethod=$selectedPaymentMethod, " +
            "selectedPromoCode=$selectedPromoCode)"
}
