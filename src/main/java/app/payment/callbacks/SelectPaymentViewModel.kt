/*
 * View state for selecting a payment: a progress flag, whether card adding is enabled, the listed
 * items and the selected item.
 */
package app.payment.callbacks

data class SelectPaymentViewModel(
    val inProgress: Boolean,
    val isPaymentCardAddEnabled: Boolean,
    val paymentMethods: List<PaymentItem>,
    val selectedPaymentMethod: PaymentItem?
) {
    override fun toString(): String =
        "ViewModel(inProgress=$inProgress, isPaymentCardAddEnabled=$isPaymentCardAddEnabled, paymentMethods=$paymentMethods, selectedPaymentMethod=$selectedPaymentMethod)"
}
