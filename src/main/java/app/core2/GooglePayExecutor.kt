package app.core2

import app.mvi.ExecutableAction

class GooglePayExecutor(val walletExecutor: WalletRepository) : ExecutableAction<GooglePayRequest, GooglePayPaymentData> {

    override fun execute(
        input: GooglePayRequest,
        callback: (GooglePayPaymentData?, Throwable?, Any?) -> Unit
    ): Int {
        // This delegates to the two-argument form, passes null as the third value and always
        // returns 0.
        execute(input) { result: GooglePayPaymentData?, error: Throwable? -> callback(result, error, null) }
        return 0
    }

    override fun execute(input: GooglePayRequest, callback: (GooglePayPaymentData?, Throwable?) -> Unit) {
        // When no payment data comes back, the callback gets a null result.
        walletExecutor.requestPayment(
            input.price,
            input.countryCode,
            input.currencyCode,
            input.gateway,
            input.gatewayMerchantId,
            input.authMethods
        ) { paymentData, error -> callback(paymentData?.let { GooglePayPaymentData(it) }, error) }
    }

    /**
     * This always reports not in progress, so callers never see a pending request.
     */
    override fun isInProgress(): Boolean = false
}
