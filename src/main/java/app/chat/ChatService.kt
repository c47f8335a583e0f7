package app.chat

import ua.com.soltetec.models.order.chat.ChatMessage
import ua.com.soltetec.models.order.chat.OrderChats

/**
 * The order chats: their messages and unread counts, and the listeners told of each change.
 */
interface ChatService {
    fun markMessagesRead(orderId: Long)

    fun removeListener(listener: ChatCountListener)

    fun addListener(listener: ChatCountListener)

    fun getChatInfo(orderId: Long): OrderChats.ChatInfo?

    fun hasUnreadMessages(): Boolean

    fun requestMessages(
        orderId: Long,
        selectedChat: String?,
        sentMessages: List<ChatMessage>?,
        fromPush: Boolean = false
    )

    fun removeMessage(orderId: Long, message: ChatMessage)
}
