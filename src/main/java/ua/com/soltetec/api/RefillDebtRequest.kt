/*
 * Posts a balance refill paid through Google Pay, sending the amount, payment method, token,
 * gateway and merchant as string fields, and discards the response.
 */
package ua.com.soltetec.api

class RefillDebtRequest :
    ua.com.soltetec.api.base.ApiRequestPost<RefillDebtRequest.In, Unit, Any>(
        "api/v1/client/balance/refill", Any::class
    ) {

    data class In(
        val currency: String = "",
        val amount: Double,
        val paymentMethodId: String,
        val googlePayToken: String,
        val googlePayGateway: String?,
        val googlePayMerchant: String?,
    )

    /**
     * Every value is sent as text; the token goes under the paymentData key, and the amount uses
     * Kotlin's Double formatting, so 150 becomes 150.0.
     */
    override fun getBody(input: In): Map<String, String> = hashMapOf(
        "currency" to input.currency,
        "amount" to "${input.amount}",
        "paymentMethodId" to input.paymentMethodId,
        "paymentData" to input.googlePayToken,
        "googlePayGateway" to "${input.googlePayGateway}",
        "googlePayMerchant" to "${input.googlePayMerchant}",
    )

    /**
     * Returns Unit, so nothing from the response reaches the caller.
     */
    override fun fetchOutput(input: In, dto: Any) {
    }
}
