// Stand-in for the Zoho SalesIQ SDK's Message entity (not served): one chat message, its state and attachment.
package com.zoho.livechat.android.modules.messages.domain.entities

data class Message(
    val uniqueID: String,
    val chatId: String?,
    val conversationId: String?,
    val acknowledgementKey: String?,
    val id: String?,
    val messageType: Type,
    val content: String?,
    val status: Status,
    val attachment: Attachment? = null,
    val meta: Meta? = null,
    val isDeleted: Boolean = false,
    val isLastMessage: Boolean = false,
) {
    /** Where a message is on its way to the other side. */
    enum class Status {
        Sending,
        Sent,
        Failure,
    }

    /** What a message holds. */
    enum class Type {
        Text,
        Question,
        File,
        Image,
        Video,
        Audio,
    }

    /** A file or rating sent with a message. */
    data class Attachment(
        val url: String? = null,
        val name: String? = null,
        val rating: String? = null,
    )

    /** Extra handling for a message. */
    data class Meta(
        val typingDelay: Long? = null,
    )

    /** The name that a message is shown under. */
    data class DisplayName(val name: String) {
        companion object {
            @JvmStatic
            fun getInstance(name: String): DisplayName = DisplayName(name)
        }
    }
}
