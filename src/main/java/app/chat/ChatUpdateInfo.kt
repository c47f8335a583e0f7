/*
 * Pairs a possibly null message list with a loading flag for chat updates.
 */
package app.chat

import ua.com.soltetec.models.order.chat.ChatMessage

data class ChatUpdateInfo(
    val messages: List<ChatMessage>?,
    val loading: Boolean,
)
