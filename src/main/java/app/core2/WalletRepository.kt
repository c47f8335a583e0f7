package app.core2

import ua.com.soltetec.models.PaymentMethod

/**
 * Google Pay payment request: asks the wallet for a payment token and answers through callBack
 * with the token or the failure.
 */
interface WalletRepository {
    fun requestPayment(
        price: Double,
        countryCode: String,
        currencyCode: String,
        gateway: String,
        gatewayMerchantId: String,
        authMethods: List<PaymentMethod.GooglePayAuthMethods>?,
        callBack: (String?, Throwable?) -> Unit
    )
}
