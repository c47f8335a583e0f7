/*
 * Wraps the payment data string returned by a Google Pay request.
 */
package app.core2

data class GooglePayPaymentData(
    val paymentData: String
) {
    override fun toString(): String = "Out(paymentData=$paymentData)"
}
