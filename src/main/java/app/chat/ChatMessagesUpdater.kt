/*
 * Serves as the callback for a chat page request. It merges the received page into the order's
 * stored chat info and notifies listeners. The constructor carries the request context: the page
 * token, messages already fetched, and the loading flag. Which merge path runs depends on whether
 * a page is already stored and whether a token was sent. Some paths store nothing and instead ask
 * the store for the next page, passing along the messages received so far.
 */
package app.chat

import app.mvi.ErrorResponse
import app.services.MobileServices
import ua.com.soltetec.models.order.chat.ChatMessage
import ua.com.soltetec.models.order.chat.ChatMessages

class ChatMessagesUpdater(
    private val chatStore: OrderChatStore,
    private val orderId: Long,
    private val extraMessages: List<ChatMessage>?,
    private val pageToken: String?,
    private val isLoading: Boolean,
) : (ErrorResponse?, ChatMessages?) -> Unit {
    override fun invoke(error: ErrorResponse?, response: ChatMessages?) {
        val prevInfo = chatStore.getChatInfo(orderId)
        // An error, a missing response or missing stored info ends loading and leaves the stored
        // info unchanged.
        if (error != null
            || response == null
            || prevInfo == null
        ) {
            chatStore.notifyListeners(
                orderId, isLoading = false
            )
            return
        }

        // Messages fetched earlier come first, so when ids collide the earlier copy wins.
        val resp: ChatMessages = if (extraMessages != null) {
            response.copy(
                messages = (extraMessages + response.messages).distinctById(
                    "Chat: concat with unread"
                )
            )
        } else response

        val messages = prevInfo.messages
        val newMessages: ChatMessages? = if (messages != null) {
            if (pageToken == null) {
                // Load latest
                val nearOld = resp.messages.firstOrNull()
                val nearNew = resp.messages.lastOrNull()

                // If the response's first message is already stored, the stored page is kept as it
                // is, even when the response holds other messages.
                val firstInPrev = messages.messages.firstOrNull { it.id == nearOld?.id }
                if (firstInPrev != null) {
                    // the response starts inside the stored page: keep the stored messages
                    messages
                } else {
                    val lastInPrev =
                        messages.messages.firstOrNull { it.id == nearNew?.id }

                    if (lastInPrev != null) {
                        // prepend the newer messages received before the first stored message with a positive id that is also in the response
                        val index = run {
                            // Stored messages with non-positive ids are skipped when looking for
                            // the split point.
                            val tModifiedMessage =
                                messages.messages.first { stored ->
                                    stored.id > 0 && resp.messages.any { it.id == stored.id }
                                }
                            // For example, with stored ids [5, 4, 3] and response [7, 6, 5], id 7
                            // is not stored but 5 is. The split index is 2, so [7, 6] is
                            // prepended, giving [7, 6, 5, 4, 3].
                            resp.messages.indexOfFirst { it.id == tModifiedMessage.id }
                        }
                        val newList = (resp.messages.subList(
                            0, index
                        ) + messages.messages).distinctBy { it.id }
                        messages.copy(
                            messages = newList
                        )
                    } else {
                        // no overlap with the stored page
                        val nSentMessages = resp.messages.size
                        // With no overlap, the response is accepted once it outnumbers the unread
                        // count or there is no further page. Otherwise nothing is stored yet and
                        // the next page is requested. For example, with 10 unread, 4 messages and
                        // a token present, a request is made.
                        if (nSentMessages > prevInfo.unreadCount ||
                            resp.nextPageToken == null
                        ) resp else null.also {
                            chatStore.requestMessages(
                                orderId,
                                resp.nextPageToken,
                                resp.messages,
                                isLoading
                            )
                        }
                    }
                }

            } else if (extraMessages != null) {
                // Load mandatory messages at first
                val nSentMessages = resp.messages.size
                // This uses the same accept-or-request rule as the no-overlap case above.
                if (nSentMessages > prevInfo.unreadCount ||
                    resp.nextPageToken == null
                ) resp else null.also {
                    chatStore.requestMessages(
                        orderId,
                        resp.nextPageToken,
                        resp.messages,
                        isLoading
                    )
                }
            } else {
                // Load previous chunk of data
                val newList = (messages.messages + resp.messages).distinctById("Chat: next page")
                messages.copy(
                    messages = newList,
                    nextPageToken = resp.nextPageToken
                )
            }
        } else {
            // When no page is stored yet, the same accept-or-request rule decides.
            val nSentMessages = resp.messages.size
            if (nSentMessages > prevInfo.unreadCount ||
                resp.nextPageToken == null
            ) resp else null.also {
                chatStore.requestMessages(
                    orderId,
                    resp.nextPageToken,
                    resp.messages,
                    isLoading
                )
            }
        }

        // A null result means a follow-up request was made, so the stored info and listeners are
        // left untouched until it answers.
        if (newMessages != null) {
            val newInfo = prevInfo.copy(
                messages = newMessages,
            )
            chatStore.putChatInfo(orderId, newInfo)
            chatStore.notifyListeners(
                orderId,
                newInfo.messages?.messages,
                isLoading = false
            )
        }
    }
}

// Keeps the first message of every id and reports duplicates as a non-fatal error.
private fun List<ChatMessage>.distinctById(tag: String): List<ChatMessage> {
    // The HashSet makes this a single pass that keeps the original order. Each call logs at most
    // one exception, tagged with its merge site.
    val ids = HashSet<Long>()
    val result = ArrayList<ChatMessage>()
    var hasCopy = false
    for (message in this) {
        if (ids.add(message.id)) {
            result.add(message)
        } else {
            hasCopy = true
        }
    }
    if (hasCopy) {
        MobileServices.getAnalytics().logException(
            IllegalArgumentException("Collections.distinctBy() found a copy: $tag")
        )
    }
    return result
}
