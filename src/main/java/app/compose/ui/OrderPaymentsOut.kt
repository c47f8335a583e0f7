/*
 * Output of the payment screen carrying the selected, possibly null, payment method.
 */
package app.compose.ui

import ua.com.soltetec.models.PaymentMethod

data class OrderPaymentsOut(val selectedPaymentMethod: PaymentMethod?) {
	override fun toString(): String = "Out(selectedPaymentMethod=$selectedPaymentMethod)"
}
