/*
 * Holds every order's chat state as an OrderChats map in a shared channel and sends chat requests
 * through injected executors. Each local edit reads the order's ChatInfo, builds a changed copy,
 * writes it back with putChatInfo and then calls notifyListeners. Updates reach a screen only
 * through pendingCallback, and only when its order id matches. Reads and writes assume the channel
 * value is an OrderChats. Most edits do nothing for an order with no ChatInfo, so ensureChat must
 * run before local messages can be added.
 */
package app.chat

import app.helpdesk.chat.ChatUpdateLambda
import app.services.MobileServices
import app.mvi.ChanViewAction
import app.mvi.Channel2
import app.mvi.ErrorResponse
import app.mvi.ExecutableAction
import app.mvi.NestedExecutor
import ua.com.soltetec.api.order.chat.GetChatMessages
import ua.com.soltetec.api.order.chat.ReadChatMessages
import ua.com.soltetec.models.order.chat.ChatMessage
import ua.com.soltetec.models.order.chat.ChatMessages
import ua.com.soltetec.models.order.chat.OrderChats

class OrderChatStore(
    chanOrderChats: Channel2<Any>,
    asyncGetChatMessages: NestedExecutor<Any?, Any?>,
    asyncSendChatMessage: NestedExecutor<Any?, Any?>,
    asyncReadMessages: NestedExecutor<Any?, Any?>,
    asyncCloseChat: NestedExecutor<Any?, Any?>,
    asyncSendImage: NestedExecutor<Any?, Any?>
) : ChatService {

    val stateChannel: ChanViewAction<Any>
    val getMessagesRequest: ExecutableAction<Any?, Any?>
    val sendMessageRequest: ExecutableAction<Any?, Any?>
    val readMessagesRequest: ExecutableAction<Any?, Any?>
    val closeChatRequest: ExecutableAction<Any?, Any?>
    val sendImageRequest: ExecutableAction<Any?, Any?>

    val listeners = ArrayList<ChatCountListener>()

    /**
     * Holds an order id and the callback for it. notifyListeners calls the callback only for that
     * order, and while this is null, no update goes anywhere.
     */
    var pendingCallback: Pair<Long, (ChatUpdateInfo?) -> Unit>? = null

    var active = true

    init {
        stateChannel = chanOrderChats
        getMessagesRequest = asyncGetChatMessages
        sendMessageRequest = asyncSendChatMessage
        readMessagesRequest = asyncReadMessages
        closeChatRequest = asyncCloseChat
        sendImageRequest = asyncSendImage
    }

    /**
     * Hands out the stored temporary id and saves it minus one. For example, a stored -1 returns
     * -1 and leaves -2. With no ChatInfo, nothing is saved and -1 is always returned.
     */
    fun nextTmpMessageId(orderId: Long): Long {
        var tmpId = -1L
        val info = getChatInfo(orderId)
        if (info != null) {
            tmpId = info.newMessageTmpId
            putChatInfo(orderId, info.copy(newMessageTmpId = tmpId - 1))
        }
        return tmpId
    }

    /**
     * Sends a read request only for unread messages from the Driver sender. It returns without a
     * request when there is no chat, no message list or no such message.
     */
    override fun markMessagesRead(orderId: Long) {
        val info = getChatInfo(orderId)
        if (info == null) {
            return
        }
        val messages = info.messages
        val list = messages?.messages?.filter { msg ->
            msg.sender == ChatMessage.Sender.Driver && msg.status == ChatMessage.Status.Unread
        }
        if (list == null || list.isEmpty()) {
            return
        }
        val request = ReadChatMessages.In(orderId, list)
        val action = ChatUpdateLambda(this, orderId, list, 2)
        // The cast checks only at runtime that the object is a two-argument function. The argument
        // types go unchecked.
        @Suppress("UNCHECKED_CAST")
        readMessagesRequest.execute(request, action as (ErrorResponse?, Any?) -> Unit)
    }

    override fun removeListener(listener: ChatCountListener) {
        listeners.remove(listener)
    }

    override fun addListener(listener: ChatCountListener) {
        listeners.add(listener)
    }

    override fun getChatInfo(orderId: Long): OrderChats.ChatInfo? {
        // This returns null for an order not in the map. It throws ClassCastException if the
        // channel value is not an OrderChats.
        return ((stateChannel as Channel2<Any>).value as OrderChats).orderChats[orderId]
    }

    /**
     * True when any chat has a positive unreadCount; an empty map gives false.
     */
    override fun hasUnreadMessages(): Boolean {
        val orderChats = ((stateChannel as Channel2<Any>).value as OrderChats).orderChats
        return orderChats.values.any { it.unreadCount > 0 }
    }

    override fun requestMessages(
        orderId: Long,
        selectedChat: String?,
        sentMessages: List<ChatMessage>?,
        fromPush: Boolean
    ) {
        // When the request is not from a push, the screen first gets the stored messages with
        // isLoading true. The response is handled by ChatMessagesUpdater.
        if (!fromPush) {
            notifyListeners(orderId, null, true)
        }
        val request = GetChatMessages.In(orderId, selectedChat)
        val action = ChatMessagesUpdater(this, orderId, sentMessages, selectedChat, fromPush)
        @Suppress("UNCHECKED_CAST")
        getMessagesRequest.execute(request, action as (ErrorResponse?, Any?) -> Unit)
    }

    /**
     * Puts the message first in the list. If the chat has no ChatMessages yet, it makes one with
     * null as the second field.
     */
    fun addMessage(orderId: Long, message: ChatMessage) {
        val info = getChatInfo(orderId)
        if (info == null) {
            return
        }
        val list = info.messages
        val messages = list?.messages?.toMutableList() ?: mutableListOf()
        messages.add(0, message)

        // Messages with an already seen id are dropped; a duplicate is reported, not thrown
        val seenIds = HashSet<Long>()
        val uniqueMessages = ArrayList<ChatMessage>()
        var hasCopy = false
        // The first occurrence wins, so the new message at index 0 replaces an older one with its
        // id. For example, ids [5,4] plus a new 5 give [5 (new),4], and the copy is logged.
        for (msg in messages) {
            if (seenIds.add(msg.id)) {
                uniqueMessages.add(msg)
            } else {
                hasCopy = true
            }
        }
        if (hasCopy) {
            MobileServices.getAnalytics().logException(IllegalArgumentException("Collections.distinctBy() found a copy: Chat: new message local"))
        }

        val updatedChatInfo = info.copy(messages = list?.copy(uniqueMessages) ?: ChatMessages(uniqueMessages, null))
        putChatInfo(orderId, updatedChatInfo)
        notifyListeners(orderId, uniqueMessages)
    }

    /**
     * The chat must already have a message list, or the !! throws NullPointerException. remove
     * drops only the first element equal to message. If nothing matches, the unchanged list is
     * still saved and sent.
     */
    override fun removeMessage(orderId: Long, message: ChatMessage) {
        val info = getChatInfo(orderId)
        if (info == null) {
            return
        }
        val chatMessages = info.messages!!
        val messages = chatMessages.messages.toMutableList()
        messages.remove(message)
        val list = chatMessages.copy(messages)
        val updatedChat = info.copy(messages = list)
        putChatInfo(orderId, updatedChat)
        notifyListeners(orderId, messages)
    }

    /**
     * Every message equal to before is changed. A non-null after replaces it, and a null after
     * keeps it with status Error. The chat must already have a message list.
     */
    fun replaceMessage(orderId: Long, before: ChatMessage, after: ChatMessage?) {
        val info = getChatInfo(orderId)
        if (info == null) {
            return
        }
        val list = info.messages!!
        val messages = list.messages
        val updatedMessages = messages.map { msg ->
            if (msg != before) return@map msg
            when {
                // For an image, the result is after, but with before's image carrying after's
                // serverId. If before has no image, the result's image is null.
                msg.type == ChatMessage.Type.Image && after != null -> {
                    val newImage = before.image?.let { image ->
                        image.copy(serverId = after.image?.serverId)
                    }
                    after.copy(image = newImage)
                }
                after != null -> after
                else -> msg.copy(status = ChatMessage.Status.Error)
            }
        }

        // Messages with an already seen id are dropped; a duplicate is reported, not thrown
        val seenIds = HashSet<Long>()
        val uniqueMessages = ArrayList<ChatMessage>()
        var hasCopy = false
        // If after takes the id of an earlier message, after is dropped here and only the earlier
        // one stays.
        for (msg in updatedMessages) {
            if (seenIds.add(msg.id)) {
                uniqueMessages.add(msg)
            } else {
                hasCopy = true
            }
        }
        if (hasCopy) {
            MobileServices.getAnalytics().logException(IllegalArgumentException("Collections.distinctBy() found a copy: Chat: update message local"))
        }

        val updatedChat = info.copy(messages = list.copy(uniqueMessages))
        putChatInfo(orderId, updatedChat)
        notifyListeners(orderId, uniqueMessages)
    }

    /** Requests the order's first page of messages again. */
    fun loadChatMessages(orderId: Long) = requestMessages(orderId, null, null)

    /** Hands [messages] to the chat screen open on the order. */
    fun updateMessages(orderId: Long, messages: List<ChatMessage>) = notifyListeners(orderId, messages)

    /** Gives the order a chat with no messages yet, so local messages can be added to it. */
    fun ensureChat(orderId: Long) {
        if (getChatInfo(orderId) == null) {
            putChatInfo(orderId, OrderChats.ChatInfo(true, true, 0, null))
        }
    }

    /**
     * The map is copied, so the OrderChats read from the channel is never changed in place. The
     * channel gets a new value holding only this map.
     */
    fun putChatInfo(orderId: Long, chatInfo: OrderChats.ChatInfo) {
        val channel = stateChannel as Channel2<Any>
        val newMap = (channel.value as OrderChats).orderChats.toMutableMap()
        newMap[orderId] = chatInfo
        channel.update { OrderChats(newMap) }
    }

    /**
     * The given messages are used when present; otherwise the stored list is used, which may be
     * null. A null isLoading becomes false.
     */
    fun notifyListeners(orderId: Long, messages: List<ChatMessage>? = null, isLoading: Boolean? = null) {
        pendingCallback?.let { (pendingOrderId, callback) ->
            if (pendingOrderId == orderId) {
                val info = if (messages != null) {
                    ChatUpdateInfo(messages, isLoading ?: false)
                } else {
                    val chatInfo = getChatInfo(orderId)
                    val msgList = chatInfo?.messages?.messages
                    ChatUpdateInfo(msgList, isLoading ?: false)
                }
                callback(info)
            }
        }
    }
}
