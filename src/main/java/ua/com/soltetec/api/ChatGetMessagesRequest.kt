/*
 * Fetches helpdesk chat messages with a GET request and turns the nullable response data into
 * Message models. Input supplies the limit and token as query parameters. The response is read
 * into Dto, and each MessageDto entry maps through toModel. fetchOutput then bundles the mapped
 * messages with the token returned by the server, which has the same type as the Input token.
 */
package ua.com.soltetec.api

import androidx.annotation.Keep
import ua.com.soltetec.api.base.ApiRequestGet
import ua.com.soltetec.models.FormatType
import ua.com.soltetec.models.Message
import ua.com.soltetec.models.MessageReadingStatus
import ua.com.soltetec.models.MessageType
import ua.com.soltetec.models.MsgSender
import java.util.Date

class ChatGetMessagesRequest : ApiRequestGet<ChatGetMessagesRequest.Input, ChatGetMessagesRequest.Output, ChatGetMessagesRequest.Dto>(
    "api/v1/client/helpdesk/messages",
    Dto::class
) {

    @Keep
    data class FromDto(
        val name: String?,
        val avatar: String?
    )

    @Keep
    data class MessageDto(
        val id: String?,
        val created: Long?,
        val text: String?,
        val images: List<String>?,
        val incoming: Boolean?,
        val from: FromDto?,
        val type: MessageType?,
        val formatType: FormatType?,
        val unread: MessageReadingStatus?
    ) {
        /**
         * Each missing field falls back to a default: empty strings and lists, epoch time 0,
         * incoming true, the Support type, the Text format and the Unread status; a missing sender
         * stays null.
         */
        fun toModel(): Message {
            return Message(
                id = id ?: "",
                created = Date(created ?: 0L),
                body = text ?: "",
                images = images ?: listOf(),
                incoming = incoming ?: true,
                from = from?.let { MsgSender(it.name ?: "", it.avatar ?: "") },
                type = type ?: MessageType.Support,
                formatType = formatType ?: FormatType.Text,
                unread = unread ?: MessageReadingStatus.Unread
            )
        }
    }

    @Keep
    data class Dto(
        val messages: List<MessageDto>?,
        val token: String?
    )

    data class Input(
        val limit: Int,
        val token: String?
    )

    data class Output(
        val messages: List<Message>,
        val token: String?
    )

    /**
     * A missing message list becomes an empty list, so Output never holds null messages.
     */
    override fun fetchOutput(input: Input, dto: Dto): Output = Output(
        messages = dto.messages?.map { messageDto -> messageDto.toModel() } ?: listOf(),
        token = dto.token
    )

    /**
     * A null token is sent as an empty string, so the token key is always present.
     */
    override fun getQueryParameters(input: Input): Map<String, String> {
        return hashMapOf(
            "limit" to input.limit.toString(),
            "token" to (input.token ?: "")
        )
    }
}
