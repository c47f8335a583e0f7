/*
 * Sets a payment method's description, sending the text under the key value.
 */
package ua.com.soltetec.api

import ua.com.soltetec.api.base.ApiRequestPost

// POST: sets the payment method description
class PaymentDescriptionRequest : ApiRequestPost<PaymentDescriptionRequest.In, Any, Any>("api/v1/client/payment/methods/%s/description", Any::class) {
    private lateinit var finalPath: String

    data class In(val id: String, val description: String)

    /**
     * The method id goes into the path rather than the body, and is kept in finalPath for
     * overridePath to return.
     */
    override fun getBody(input: In): Map<String, String> {
        finalPath = path.format(input.id)
        return mutableMapOf("value" to input.description)
    }

    override fun overridePath(): String = finalPath
}
