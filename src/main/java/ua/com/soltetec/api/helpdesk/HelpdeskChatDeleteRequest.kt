/*
 * Deletes one helpdesk message by id: getQueryParameters fills the id into the path template and
 * stores the result in finalPath, which overridePath returns, so overridePath throws if it is
 * called first.
 */
package ua.com.soltetec.api.helpdesk

import ua.com.soltetec.api.base.ApiRequestDelete

class HelpdeskChatDeleteRequest
    : ApiRequestDelete<HelpdeskChatDeleteRequest.In, Unit, Unit>(
    path = "api/client/helpdesk/messages/%s",
    dtoClass = Unit::class
) {
    data class In(
        val messageId: Long
    )

    private lateinit var finalPath: String

    override fun getQueryParameters(input: In): Map<String, String> {
        // The message id is part of the path, not a query parameter
        finalPath = String.format(path, input.messageId.toString())
        return mapOf()
    }

    override fun overridePath(): String {
        return finalPath
    }
}
