package app.helpdesk.chat

/**
 * What the chat's message rows report back to the view that shows them.
 */
interface ChatHost {
    /** A long press on a message row; the pair holds the send-error flag and the message. */
    fun onMessageLongClick(pair: Pair<*, *>): Boolean
}
