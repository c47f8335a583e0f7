package payment

import java.math.BigDecimal
import org.json.JSONArray
import org.json.JSONObject

/**
 * Parts of the Google Pay API request (version 2.0): the base request, and a card payment method
 * that a payment gateway tokenizes.
 */
object GooglePayConfig {
    /** Micro-units in one currency unit. */
    @JvmField
    val MICROS: BigDecimal = BigDecimal(1000000)

    @JvmStatic
    val baseRequest: JSONObject
        get() = JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0)

    /**
     * A CARD method for Visa and Mastercard, tokenized by gateway for gatewayMerchantId. With no
     * auth methods given, both PAN_ONLY and CRYPTOGRAM_3DS are allowed.
     */
    @JvmStatic
    fun cardPaymentMethod(gateway: String, gatewayMerchantId: String, authMethods: List<String>?): JSONObject {
        val parameters = JSONObject()
            .put("allowedAuthMethods", JSONArray(authMethods ?: listOf("PAN_ONLY", "CRYPTOGRAM_3DS")))
            .put("allowedCardNetworks", JSONArray(listOf("MASTERCARD", "VISA")))
        val tokenization = JSONObject()
            .put("type", "PAYMENT_GATEWAY")
            .put("parameters", JSONObject().put("gateway", gateway).put("gatewayMerchantId", gatewayMerchantId))
        return JSONObject()
            .put("type", "CARD")
            .put("parameters", parameters)
            .put("tokenizationSpecification", tokenization)
    }
}
