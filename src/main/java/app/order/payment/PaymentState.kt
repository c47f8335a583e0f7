/*
 * Payment screen state: the payment (may be null), whether a promo is applied, and whether submit
 * is enabled.
 */
package app.order.payment

import ua.com.soltetec.models.Payment

sealed class PaymentState {
    abstract val payment: Payment?

    abstract val isPromoApplied: Boolean

    abstract val isSubmitEnabled: Boolean
}
