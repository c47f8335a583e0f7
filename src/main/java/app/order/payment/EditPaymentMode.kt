/*
 * Describes the payment-editing screen as a PaymentState. It records whether loading is running or
 * failed, the loaded payment data, a default method and a cashback flag. The PaymentState members
 * are answered from these stored fields.
 */
package app.order.payment

import ua.com.soltetec.models.Payment
import ua.com.soltetec.models.PaymentMethod

/**
 * Every parameter defaults to false or null, so EditPaymentMode() is the state before anything has
 * loaded.
 */
data class EditPaymentMode(
    val isLoadingInProgress : Boolean = false,
    val isLoadedWithError : Boolean = false,
    val paymentData: Payment? = null,
    val defaultPaymentMethod: PaymentMethod? = null,
    val isCashBackEnabled: Boolean = false
) : PaymentState() {
    override val isPromoApplied: Boolean
        get() = isLoadedWithError

    /**
     * Stays null until payment data has been loaded into paymentData.
     */
    override val payment: Payment?
        get() = paymentData

    override val isSubmitEnabled: Boolean
        get() = isLoadingInProgress

    /**
     * Written by hand, so new constructor properties must also be added to this string to appear
     * in logs.
     */
    override fun toString(): String =
        "EditMode(isLoadingInProgress=$isLoadingInProgress, isLoadedWithError=$isLoadedWithError, " +
            "paymentData=$paymentData, defaultPaymentMethod=$defaultPaymentMethod, " +
            "isCashBackEnabled=$isCashBackEnabled)"
}
