/*
 * Wraps a chosen PaymentMethod as a PaymentAction value; only this module can construct it.
 */
package app.order.payment

import ua.com.soltetec.models.PaymentMethod

internal data class OnPaymentMethodClick internal constructor(val method: PaymentMethod) : PaymentAction()
