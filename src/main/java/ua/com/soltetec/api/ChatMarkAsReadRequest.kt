/*
 * Marks helpdesk messages as read with a PUT request whose ids field holds every id in one string.
 */
package ua.com.soltetec.api

import ua.com.soltetec.api.base.ApiRequestPut

class ChatMarkAsReadRequest : ApiRequestPut<ChatMarkAsReadRequest.Input, Unit, Unit>(
    "api/v1/client/helpdesk/messages/read",
    Unit::class
) {

    data class Input (
        val ids: List<String>
    )

    override fun getBody(input: Input): Map<String, String> {
        /**
         * For ids a and b the value is ["a","b"].
         */
        return mapOf("ids" to input.ids.joinToString(",", "[", "]") { "\"$it\"" })
    }
}
