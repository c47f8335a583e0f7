/*
 * Maps each order id to the chat state of that order.
 */
package ua.com.soltetec.models.order.chat

data class OrderChats(val orderChats: Map<Long, ChatInfo>) {

  data class ChatInfo(
    val available: Boolean,
    val enabled: Boolean,
    val unreadCount: Int,
    val messages: ChatMessages?,
    val newMessageTmpId: Long = -1L
  )
}
