/*
 * Event reporting that the given chat messages have been read.
 */
package chat.ui

import ua.com.soltetec.models.order.chat.ChatMessage

internal data class OnReadMessages(val messages: List<ChatMessage>) : ChatMessageEvent()
