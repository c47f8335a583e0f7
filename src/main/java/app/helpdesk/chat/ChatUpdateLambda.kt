/*
 * Packs four two-argument callbacks into one class, where the type tag decides how the captured
 * first and second values and the chat id are used. Type 0 forwards a send result to the helpdesk
 * component. Type 1 reports success and reloads messages. Type 2 marks messages read in the local
 * store, and any other type completes a pending payment-links load.
 */
package app.helpdesk.chat

import app.mvi.ErrorResponse
import app.services.MobileServices
import app.chat.OrderChatStore
import orderupdate.PaymentLinksLoader
import ua.com.soltetec.components.menu.support.HelpdeskChatComponent
import ua.com.soltetec.models.helpdesk.Message
import ua.com.soltetec.models.order.PaymentLinks
import ua.com.soltetec.models.order.chat.ChatMessage

internal class ChatUpdateLambda(
    private val first: Any?,
    private val chatId: Long,
    private val second: Any?,
    private val type: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Fixes type 1, storing the listener as first and the store as second.
     */
    constructor(
        updateListener: Function1<Any?, Any?>,
        orderChatStore: OrderChatStore,
        chatId: Long,
    ) : this(updateListener, chatId, orderChatStore, 1)

    // One class serves several result callbacks, chosen by type
    override fun invoke(self: Any?, holder: Any?): Any? {
        when (type) {
            0 -> return HelpdeskChatComponent.onSendMessageResult(
                first as HelpdeskChatComponent,
                chatId,
                second as Message,
                self as ErrorResponse?,
                holder as String?
            )
            1 -> {
                val updateListener = first as Function1<Any?, Any?>
                val orderChatStore = second as OrderChatStore
                // The listener gets true only when there is no error and the result is a non-null
                // Unit; otherwise it gets false.
                val error = self as ErrorResponse?
                updateListener((error == null) && ((holder as Unit?) != null))
                // Messages reload whatever the outcome.
                orderChatStore.loadChatMessages(chatId)
            }
            2 -> {
                val orderChatStore = first as OrderChatStore
                val readMessages = second as List<*>
                val error = self as ErrorResponse?
                if (error == null) {
                    // Nothing changes on error or when the store has no info for this chat.
                    val info = orderChatStore.getChatInfo(chatId)
                    if (info != null) {
                        // Messages equal to one in readMessages become Read copies, and others
                        // pass unchanged in their order; a null list gives no messages.
                        val updated = buildList {
                            info.messages?.messages?.forEach { message ->
                                if (readMessages.contains(message)) {
                                    add(message.copy(status = ChatMessage.Status.Read))
                                } else {
                                    add(message)
                                }
                            }
                        }
                        // Keep the first message of each id and report when duplicates were dropped
                        val seenIds = HashSet<Any?>()
                        val distinct = ArrayList<ChatMessage>()
                        var foundCopy = false
                        for (message in updated) {
                            // For ids 5, 7, 5 the third message is dropped and foundCopy is set.
                            if (seenIds.add(message.id)) {
                                distinct.add(message)
                            } else {
                                foundCopy = true
                            }
                        }
                        if (foundCopy) {
                            MobileServices.getAnalytics().logException(
                                IllegalArgumentException("Collections.distinctBy() found a copy: Chat: update read messages local")
                            )
                        }
                        // The chat info and the message list are both replaced with the
                        // deduplicated list.
                        orderChatStore.putChatInfo(chatId, info.copy(messages = info.messages?.copy(messages = distinct)))
                        orderChatStore.updateMessages(chatId, distinct)
                    }
                }
            }
            else -> {
                val loader = first as PaymentLinksLoader
                val callback = second as Function2<Any?, Any?, Any?>?
                val error = self as ErrorResponse?
                val links = holder as PaymentLinks?
                if (loader.pendingIds.remove(chatId)) {
                    // Links are cached only when present, and errors still reach the callback with
                    // null links.
                    if (links != null) {
                        loader.linksCache[chatId] = links
                    }
                    callback?.invoke(error, links)
                }
            }
        }
        return Unit
    }

}
