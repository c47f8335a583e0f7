/*
 * Posts a new helpdesk message with optional text and images, then fetchOutput turns the returned
 * MessageDto into a Message model.
 */
package ua.com.soltetec.api.helpdesk

import ua.com.soltetec.api.base.ApiRequestPostData
import ua.com.soltetec.models.helpdesk.Message

class HelpdeskChatSendRequest
    : ApiRequestPostData<HelpdeskChatSendRequest.In, Message, HelpdeskGetChatRequest.HelpdeskDto.MessageDto>(
    path = "api/client/helpdesk/messages",
    dtoClass = HelpdeskGetChatRequest.HelpdeskDto.MessageDto::class
) {

    data class In(
        val text: String? = null,
        val images: List<String>? = null
    )

    override fun fetchOutput(
        input: In,
        dto: HelpdeskGetChatRequest.HelpdeskDto.MessageDto
    ): Message {
        /**
         * Missing response fields fall back to the toModel defaults, such as id -1 and empty text.
         */
        return dto.toModel()
    }
}
