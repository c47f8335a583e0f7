// Stand-in for the Zoho SalesIQ SDK's Message entity (not served): one chat message, its state and attachment.
package com.zoho.livechat.android.modules.messages.domain.entities

import com.google.gson.annotations.SerializedName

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
    val extras: Extras? = null,
    val comment: String? = null,
    val localTextId: Int? = null,
    val payload: String? = null,
    val displayName: DisplayName? = null,
    val isBot: Boolean = false,
    val localMessageId: String? = null,
    val time: Long? = null,
    val baseTime: Long? = null,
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
        InlineForm,
    }

    /** A file or rating sent with a message. */
    data class Attachment(
        val url: String? = null,
        val name: String? = null,
        val rating: String? = null,
        val fileType: String? = null,
        val size: Long? = null,
        val mimeType: String? = null,
        val dimension: Dimension? = null,
    ) {
        /** The width and height of an image, in pixels. */
        data class Dimension(val width: Int, val height: Int)
    }

    /** Where the file of a message being sent lies on this device. */
    data class Extras(
        val localPath: String? = null,
        val fileName: String? = null,
        val fileSize: Long? = null,
        val durationInMillis: Long? = null,
        val durationText: String? = null,
        val uploadFileType: UploadFileType? = null,
    )

    /** Extra handling for a message. */
    data class Meta(
        val typingDelay: Long? = null,
        @SerializedName("hide_input") val hideInput: Boolean? = null,
        val displayCard: DisplayCard? = null,
    ) {
        /** A card that a bot shows, with its picture. */
        data class DisplayCard(val image: String? = null)
    }

    /** The name that a message is shown under. */
    data class DisplayName(val name: String, val hasReactions: Boolean = false) {
        companion object {
            @JvmStatic
            fun getInstance(name: String): DisplayName = DisplayName(name)
        }
    }

    companion object {
        /** A message of the chat [chatId] with the id [id], sent at [time]. */
        @JvmStatic
        fun newInstance(
            conversationId: String?,
            visitorId: String?,
            chatId: String?,
            type: Type,
            status: Status,
            id: Long,
            text: String?,
            attachment: Attachment?,
            time: Long,
            baseTime: Long,
            extras: Extras?,
            comment: String?,
            meta: Meta?,
            acknowledgementKey: String?,
        ): Message = Message(
            "$id", chatId, conversationId, acknowledgementKey, "$id", type, text, status, attachment, meta,
            extras = extras, comment = comment, time = time, baseTime = baseTime
        )
    }
}
