/*
 * Holds one page of chat messages and the token for the next page.
 */
package ua.com.soltetec.models.order.chat

data class ChatMessages(
        val messages: List<ChatMessage>,
        val nextPageToken: String?
)
