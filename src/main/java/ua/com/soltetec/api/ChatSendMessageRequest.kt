/*
 * Posts a helpdesk message and returns the created message, reusing
 * ChatGetMessagesRequest.MessageDto and its toModel defaults for the response.
 */
package ua.com.soltetec.api

import ua.com.soltetec.api.base.ApiRequestPostData
import ua.com.soltetec.models.Message

class ChatSendMessageRequest : ApiRequestPostData<ChatSendMessageRequest.Input, Message, ChatGetMessagesRequest.MessageDto>(
    "api/v1/client/helpdesk/messages",
    ChatGetMessagesRequest.MessageDto::class
) {

    /**
     * Both fields default to null, so text or images can be left out.
     */
    data class Input (
        val message: String? = null,
        val images: List<String>? = null
    )

    override fun fetchOutput(input: Input, dto: ChatGetMessagesRequest.MessageDto): Message {
        return dto.toModel()
    }
}
