/*
 * Renders the payment screen's state. The defaults are not in progress, card adding enabled, no
 * methods, nothing selected and confirm disabled. The default instance seeds the view model
 * channel.
 */
package app.compose.ui

import ua.com.soltetec.models.PaymentMethod

data class OrderPaymentsViewModel(
	val inProgress: Boolean = false,
	val isPaymentCardAddEnabled: Boolean = true,
	val paymentMethods: List<PaymentMethod> = listOf(),
	val selectedPaymentMethod: PaymentMethod? = null,
	val confirmEnabled: Boolean = false
) {
	override fun toString(): String =
		"ViewModel(inProgress=$inProgress, isPaymentCardAddEnabled=$isPaymentCardAddEnabled, paymentMethods=$paymentMethods, selectedPaymentMethod=$selectedPaymentMethod, confirmEnabled=$confirmEnabled)"
}
