/*
 * Sends the given string in the POST body under the key token, and expects no result data.
 */
package ua.com.soltetec.api

import ua.com.soltetec.api.base.ApiRequestPost

// POST: sets the messaging token
class MessagingTokenRequest : ApiRequestPost<String, Unit, Unit>("api/v1/client/push/token", Unit::class) {
    override fun getBody(input: String): Map<String, String> {
        return hashMapOf("token" to input)
    }
}
