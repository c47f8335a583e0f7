/*
 * Holds one chat message as an immutable value whose every field has a default, so Message()
 * yields an outgoing, read, non-temporary support text message.
 */
package ua.com.soltetec.models

import java.util.Date

data class Message(
    val id: String = "",
    val created: Date = Date(),
    val body: String = "",
    val images: List<String> = emptyList(),
    val incoming: Boolean = false,
    val from: MsgSender? = null,
    val type: MessageType = MessageType.Support,
    val formatType: FormatType = FormatType.Text,
    val unread: MessageReadingStatus = MessageReadingStatus.Read,
    val isTempMessage: Boolean = false
)
