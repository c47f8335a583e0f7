/*
 * Holds one order's chat changes: a nullable unread count and read message ids.
 */
package ua.com.soltetec.models.order.chat

data class ChatUpdates(val orderId: Long, val unread: Int?, val readMessageIds: List<Long>)
