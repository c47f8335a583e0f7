package ua.com.soltetec.api

import ua.com.soltetec.api.base.ApiRequestDelete

class ChatDeleteMessageRequest : ApiRequestDelete<ChatDeleteMessageRequest.Input, Unit, Unit>(
    "api/v1/client/helpdesk/messages/%s",
    Unit::class
) {

    data class Input(
        val messageId: String
    )

    // Set from the path template in getQueryParameters before the request is sent
    private lateinit var finalPath : String

    override fun overridePath(): String = finalPath

    override fun getQueryParameters(input: Input): Map<String, String> {
        // Fills %s with messageId, e.g. "42" gives api/v1/client/helpdesk/messages/42;
        // overridePath throws until this runs, since finalPath is lateinit.
        finalPath = path.format(input.messageId)
        return hashMapOf()
    }
}
