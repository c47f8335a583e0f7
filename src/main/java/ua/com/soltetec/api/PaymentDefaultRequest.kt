/*
 * Marks a payment method as default or not, sending the flag as the text "true" or "false" under
 * the key value.
 */
package ua.com.soltetec.api

import ua.com.soltetec.api.base.ApiRequestPost

// POST: sets the default payment method
class PaymentDefaultRequest : ApiRequestPost<PaymentDefaultRequest.In, Any, Any>("api/v1/client/payment/methods/%s/default", Any::class) {
    /**
     * Only getBody sets this, so overridePath works only after getBody has run for the request.
     */
    private lateinit var finalPath: String

    data class In(val id: String, val default: Boolean)

    override fun getBody(input: In): Map<String, String> {
        finalPath = path.format(input.id)
        return mutableMapOf("value" to input.default.toString())
    }

    override fun overridePath(): String = finalPath
}
