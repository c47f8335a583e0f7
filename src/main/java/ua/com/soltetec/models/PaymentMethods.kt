/*
 * Holds the offered payment methods and whether adding a card is allowed.
 */
package ua.com.soltetec.models

data class PaymentMethods(
    val methods: List<PaymentMethod>,
    val isPaymentCardAddEnabled: Boolean = true,
)
