/*
 * Carries the price, country and currency codes, gateway details and optional card authentication
 * methods for one Google Pay request.
 */
package app.core2

import ua.com.soltetec.models.PaymentMethod

/**
 * authMethods may be null, which passes null names on to the card payment method config.
 */
data class GooglePayRequest(
    val price: Double,
    val countryCode: String,
    val currencyCode: String,
    val gateway: String,
    val gatewayMerchantId: String,
    val authMethods: List<PaymentMethod.GooglePayAuthMethods>?
) {
    override fun toString(): String =
        "In(price=$price, countryCode=$countryCode, currencyCode=$currencyCode, gateway=$gateway, " +
            "gatewayMerchantId=$gatewayMerchantId, authMethods=$authMethods)"
}
