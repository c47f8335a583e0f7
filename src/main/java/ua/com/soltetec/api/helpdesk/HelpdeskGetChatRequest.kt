/*
 * Fetches helpdesk messages. In supplies limit and token as query parameters, and the response is
 * read into HelpdeskDto. fetchOutput maps each MessageDto to a Message and passes the returned
 * token on in Out.
 */
package ua.com.soltetec.api.helpdesk

import ua.com.soltetec.api.base.ApiRequestGet
import ua.com.soltetec.models.helpdesk.Message
import java.util.Date

class HelpdeskGetChatRequest
    : ApiRequestGet<HelpdeskGetChatRequest.In, HelpdeskGetChatRequest.Out, HelpdeskGetChatRequest.HelpdeskDto>(
    path = "api/client/helpdesk/messages",
    dtoClass = HelpdeskDto::class
) {

    data class In(
        val limit: Int,
        val token: String?
    )

    data class Out(
        val messages: List<Message>,
        val token: String?
    )

    data class HelpdeskDto(
        val messages: List<MessageDto?>?,
        val token: String?,
    ) {
        data class FromDto(
            val name: String?,
            val avatar: String?,
        )

        data class MessageDto(
            val id: Long?,
            val created: Long?,
            val text: String?,
            val images: List<String?>?,
            val incoming: Boolean?,
            val unread: Boolean?,
            val from: FromDto?,
        ) {
            /**
             * Every null field gets a default: id -1, created Date(0), empty text, no images, and
             * incoming and unread true. So even an empty JSON object yields a Message.
             */
            fun toModel(): Message {
                return Message(
                    id = id ?: -1,
                    created = Date(created ?: 0),
                    body = text ?: "",
                    images = images?.filterNotNull() ?: listOf(),
                    incoming = incoming ?: true,
                    from = from?.run {
                        Message.Sender(
                            name = this.name ?: "",
                            avatar = this.avatar ?: "")
                    },
                    unread = unread ?: true
                )
            }
        }
    }

    override fun getQueryParameters(input: In): Map<String, String> {
        // A null token is sent as an empty string, so both keys are always present.
        return mapOf(
            "limit" to input.limit.toString(),
            "token" to (input.token ?: "")
        )
    }

    override fun fetchOutput(input: In, dto: HelpdeskDto): Out {
        // A null list or null entries are skipped, giving an empty list rather than failing.
        val messages = dto.messages?.mapNotNull { it?.toModel() } ?: listOf<Message>()
        return Out(
            messages = messages,
            token = dto.token
        )
    }
}
