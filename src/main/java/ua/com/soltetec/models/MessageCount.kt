/*
 * Holds two unread counts; hasUnread is true when either is positive, so zero or negative counts
 * mean none.
 */
package ua.com.soltetec.models

data class MessageCount(
    val unreadMsgCount: Int = 0,
    val unreadTicketMsgCount: Int = 0
) {

    fun hasUnread() = unreadMsgCount > 0 || unreadTicketMsgCount > 0

}
