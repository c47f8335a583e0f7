package app.core2

import app.mvi.ErrorResponse
import app.mvi.ExecutableAction

class GooglePayExecutor(val walletExecutor: WalletRepository) : ExecutableAction<GooglePayRequest, GooglePayPaymentData> {

    override fun execute(
        input: GooglePayRequest,
        callback: (Int, ErrorResponse?, GooglePayPaymentData?) -> Unit
    ): Int {
        // This delegates to the two-argument form, passes 0 as the request id and always
        // returns 0.
        execute(input) { error: ErrorResponse?, result: GooglePayPaymentData? -> callback(0, error, result) }
        return 0
    }

    override fun execute(input: GooglePayRequest, callback: (ErrorResponse?, GooglePayPaymentData?) -> Unit) {
        // When no payment data comes back, the callback gets a null result; a failure becomes
        // ErrorResponse -1 with its message.
        walletExecutor.requestPayment(
            input.price,
            input.countryCode,
            input.currencyCode,
            input.gateway,
            input.gatewayMerchantId,
            input.authMethods
        ) { paymentData, error ->
            callback(error?.let { ErrorResponse(-1, it.message) }, paymentData?.let { GooglePayPaymentData(it) })
        }
    }

    /**
     * This always reports not in progress, so callers never see a pending request.
     */
    override fun isInProgress(): Boolean = false
}
