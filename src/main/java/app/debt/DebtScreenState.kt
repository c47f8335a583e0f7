/*
 * Holds the debt screen's state: a progress flag, the total price, the debts and the payment
 * options.
 */
package app.debt

data class DebtScreenState(
    val progress: Boolean = false,
    val totalPrice: String = "",
    val debts: List<DebtViewModel> = listOf(),
    val payments: List<PaymentTypeViewModel> = listOf(),
    val isCardPaymentEnabled: Boolean = true
) {
    /**
     * Returns a copy in which only progress changes.
     */
    fun withProgress(isProgress: Boolean) = copy(progress = isProgress)

    /**
     * Prints under the name ViewModel, not DebtScreenState.
     */
    override fun toString(): String =
        "ViewModel(progress=$progress, totalPrice=$totalPrice, debts=$debts, payments=$payments, isCardPaymentEnabled=$isCardPaymentEnabled)"
}
