// Stand-in for the Zoho SalesIQ SDK's Form (not served): a pre-chat form and the messages that ask its fields.
package com.zoho.livechat.android.modules.common.domain.entities

import com.google.gson.annotations.SerializedName

data class Form(
    val displayName: String?,
    val fieldsPrefillType: FieldsPrefillType?,
    val type: Type?,
    val messages: List<Message>?,
    val title: String?
) {
    /** How the known visitor details fill the form's fields. */
    enum class FieldsPrefillType {
        @SerializedName("prefill") Prefill,
        @SerializedName("skip") Skip
    }

    enum class Type {
        @SerializedName("traditional") Traditional,
        @SerializedName("conversational") Conversational
    }

    data class Message(
        @SerializedName("display_name") val displayName: String?,
        @SerializedName("meta") val meta: Meta?,
        @SerializedName("text") val text: String?,
        @SerializedName("message_time") val messageTime: Long?
    ) {
        /** The input that the message asks for, as the server sends it. */
        class Meta {
            /** A field of the form. */
            class InputCard {
                /** What a field asks for, as the form's layouts show it. */
                enum class Type {
                    Name,
                    Email,
                    Phone,
                    Department,
                    Campaign,
                    Message
                }
            }
        }

        companion object {
            /** The message as the chat shows it; its text is the server's own. */
            fun loadMessageStringResourceId(message: Message): Message = message

            /** Whether [message] asks for a department that has one choice only: the choices come in the server's meta, which holds none here. */
            fun hasOnlySingleDepartment(message: Message?, conversationId: String?): Boolean = false
        }
    }
}
