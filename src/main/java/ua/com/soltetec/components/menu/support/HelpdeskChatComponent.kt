/*
 * Runs a helpdesk chat screen. It loads messages in pages linked by a continuation token and
 * fetches the newest ones when an unread count arrives. Text and images are shown at once under a
 * temporary id, and a later SentMessage update either confirms them with the server's copy or
 * marks them failed. Results leave through the lateinit channels, and chanModel carries a loading
 * flag around each request. A first load asked for while offline waits in requestsPool until
 * onConnectionChanged reports OK. Tapping a failed message opens an alert whose action id deletes
 * or resends it.
 */
package ua.com.soltetec.components.menu.support

import alert.AlertBuilder
import alert.AlertOut
import app.helpdesk.chat.AlertActionMirror
import app.helpdesk.chat.HelpdeskChatRequest
import app.helpdesk.chat.ChatSenderType
import chat.ComponentFactory
import app.helpdesk.chat.HelpdeskAction
import app.helpdesk.chat.SendImageAction
import app.helpdesk.chat.SendMessageAction
import app.helpdesk.chat.SentMessage
import app.helpdesk.chat.TapOnImageAction
import app.helpdesk.chat.TapOnMessageAction
import app.helpdesk.chat.ViewModel2
import chat.ViewActionState
import app.util.holders.DefaultHolder
import app.util.holders.GalleryInput
import app.core2.MessageStore
import app.mvi.ChanViewAction
import app.mvi.ChildComponent
import app.mvi.ExecutableAction
import app.mvi.ErrorResponse as NetworkError
import app.mvi.StateHolder
import app.mvi.ViewLifecycleAdapter
import ua.com.soltetec.api.helpdesk.HelpdeskChatDeleteRequest
import ua.com.soltetec.api.helpdesk.HelpdeskChatReadRequest
import ua.com.soltetec.api.helpdesk.HelpdeskChatSendRequest
import ua.com.soltetec.api.helpdesk.HelpdeskGetChatRequest
import ua.com.soltetec.api.image.ImageRequest
import ua.com.soltetec.api.image.SendImageRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.models.City
import ua.com.soltetec.models.MessageCount
import ua.com.soltetec.models.ToastModel
import ua.com.soltetec.models.helpdesk.Message
import java.util.Date
import java.util.UUID

/**
 * The lateinit channels, actions and state below are read by onAttached and the handlers, so each
 * one must be assigned before it is first used.
 */
class HelpdeskChatComponent(
    private val input: HelpdeskChatRequest
) : ViewLifecycleAdapter() {

    lateinit var stateSupportInfo: StateHolder<Any>
    lateinit var chanOut: ChanViewAction<Any>
    lateinit var chanToast: ChanViewAction<Any>

    lateinit var chanNewMessages: ChanViewAction<Any>
    lateinit var chanMessagesFromHistory: ChanViewAction<Any>
    lateinit var chanDeleteMessage: ChanViewAction<Any>
    lateinit var chanAllMessages: ChanViewAction<Any>
    lateinit var chanMessageSent: ChanViewAction<Any>

    lateinit var asyncGetMessages: ExecutableAction<HelpdeskGetChatRequest.In, HelpdeskGetChatRequest.Out>
    lateinit var asyncSendMessage: ExecutableAction<HelpdeskChatSendRequest.In, Message>
    lateinit var asyncDeleteMessage: ExecutableAction<HelpdeskChatDeleteRequest.In, Unit>
    lateinit var asyncMarkAsRead: ExecutableAction<HelpdeskChatReadRequest.In, Unit>
    lateinit var asyncSendImage: ExecutableAction<SendImageRequest.In, String>
    lateinit var notificationExecutor: MessageStore
    lateinit var currentConnectionStatus: ComponentFactory
    lateinit var chanModel: ChanViewAction<ViewModel2>
    lateinit var childAlert: ChildComponent<Any?>
    lateinit var childGallery: ChildComponent<Any?>
    /**
     * Continuation token for older pages. It stays null until a load succeeds, and it becomes null
     * again when the server returns none, which stops history paging.
     */
    private var _token: String? = null
    /**
     * Loads deferred while offline. They are stored as function references, so they run with the
     * state at replay time.
     */
    private val requestsPool: MutableList<() -> Unit> = mutableListOf()
    /**
     * Page size used for the first load and for each history page.
     */
    private val DEFAULT_MSG_COUNT = 20

    /**
     * Collects the ids of unread messages into one mark-as-read request, and the result is
     * ignored. If nothing is unread, no request is sent.
     */
    private fun checkUnread(messages: List<Message>) {
        val ids = arrayListOf<Long>()
        messages.forEach {
            if (it.unread)
                ids += it.id
        }
        if (ids.isNotEmpty())
            asyncMarkAsRead.execute(HelpdeskChatReadRequest.In(ids)) {_, _ -> }
    }

    fun onViewAction(action: HelpdeskAction) {
        when (action) {
            is SendMessageAction -> sendMessage(action.message)
            is SendImageAction -> sendImage(action.path)
            is TapOnImageAction -> showImageInGallery(action.path)
            is TapOnMessageAction -> askRemoveMessage(action.msg, action.error)
            ViewActionState.LoadHistory -> loadMessagesFromHistory()
            // Publishes chanOut's current value unchanged.
            ViewActionState.Close -> chanOut.update { it }
        }
    }

    /**
     * Fetches the newest page with a null token. Its messages replace the whole list through
     * chanAllMessages, and its token becomes the start for history paging. On error only the
     * loading flag is cleared.
     */
    fun loadMessages() {
        chanModel.update { it.copy(loading = true) }
        asyncGetMessages.execute(HelpdeskGetChatRequest.In(DEFAULT_MSG_COUNT, null)) { error, tuple ->
            chanModel.update { it.copy(loading = false) }
            if (error == null && tuple != null) {
                _token = tuple.token
                chanAllMessages.update { tuple.messages }
                checkUnread(tuple.messages)
            }
        }
    }

    private fun loadMessagesFromHistory() {
        // Skips the request when there is no token (no load has succeeded yet, or there are no
        // older pages) or when any fetch is already running. Otherwise two history calls could use
        // the same token and publish the same page twice.
        if (_token != null && !asyncGetMessages.isInProgress()) {
            chanModel.update { it.copy(loading = true) }
            asyncGetMessages.execute(HelpdeskGetChatRequest.In(DEFAULT_MSG_COUNT, _token)) { error, tuple ->
                chanModel.update { it.copy(loading = false) }
                if (error == null && tuple != null) {
                    chanMessagesFromHistory.update { tuple.messages }
                    checkUnread(tuple.messages)
                    // Advanced only after a success, so a failed page is asked for again with the
                    // same token on the next LoadHistory.
                    _token = tuple.token
                }
            }
        }
    }

    /**
     * Fetches the qty newest messages with a null token and leaves _token alone, so history paging
     * keeps its place. A qty of zero or less sends nothing.
     */
    private fun loadNewMessages(qty: Int) {
        if (qty > 0) {
            chanModel.update { it.copy(loading = true) }
            asyncGetMessages.execute(HelpdeskGetChatRequest.In(qty, null)) { error: NetworkError?, tuple ->
                chanModel.update { it.copy(loading = false) }
                if (error == null && tuple != null) {
                    chanNewMessages.update { tuple.messages }
                    checkUnread(tuple.messages)
                }
            }
        }
    }

    fun onNewMessages(messageCount: MessageCount) {
        // For example, an unreadTicketMsgCount of 3 fetches the 3 newest messages and appends them
        // through chanNewMessages.
        loadNewMessages(messageCount.unreadTicketMsgCount)
    }

    private fun sendMessage(message: String) {
        // Blank or whitespace-only text is dropped before anything is shown.
        if (message.isBlank()) return
        // Temporary id taken from the high 64 bits of a random UUID. The SentMessage published
        // later carries this id to match the pending entry.
        val messageId = UUID.randomUUID().mostSignificantBits
        chanNewMessages.update {
            // createTextMessageList ignores the shown list and returns only the new pending
            // message, so chanNewMessages gets a one-item list.
            createTextMessageList(messageId, message, it as List<Message>)
        }
        sendMessageRequest(HelpdeskChatSendRequest.In(message), messageId)
    }

    private fun resendMessage(message: Message) {
        // Marks the failed message as no longer in error before the request, so it shows as
        // pending again while the resend runs.
        chanMessageSent.update { SentMessage(message.id, false, message) }
        chanModel.update { it.copy(loading = true) }
        asyncSendMessage.execute(HelpdeskChatSendRequest.In(message.body)) { error, msg ->
            chanModel.update { it.copy(loading = false) }
            if (error == null && msg != null)
                // On success the entry keyed by the message's old id is replaced with the server's
                // copy. On failure it is flagged as failed again.
                chanMessageSent.update { updateMessagesState(message, msg, it as SentMessage) }
            else
                chanMessageSent.update { SentMessage(message.id, true, null) }
        }
    }

    private fun askRemoveMessage(message: Message, error: Boolean) {
        // Only failed messages open the alert; tapping any other message does nothing.
        if (error) {
            // action ids: 1 resends the message, 0 deletes it
            val alertData = AlertBuilder().apply {
                cancelable = true
                viewResId = R.layout.layout_alert_chat
                addViewIcon(R.id.chatAlertResend, 1)
                addViewIcon(R.id.chatAlertDelete, 0)
                // Rides back in AlertOut.mirror, so onAlertResult knows which message and state
                // the action applies to.
                messageArg = AlertActionMirror(error, message)
                setNegativeButton(R.string.buttons_close, null)
            }
            childAlert.bind(alertData)
        }
    }

    fun onAlertResult(out: AlertOut) {
        // The alert is unbound first, so it closes whatever action was picked.
        childAlert.unbind()
        if (out.mirror is AlertActionMirror) {
            when (out.actionId) {
                // The alert is only built for failed messages, so here the message is removed
                // locally with no server call. The server delete branch runs only for a mirror
                // whose error is false.
                0 -> if (out.mirror.error) {
                    chanDeleteMessage.update { out.mirror.message }
                } else {
                    asyncDeleteMessage.execute(HelpdeskChatDeleteRequest.In(out.mirror.message.id)) { error, _ ->
                        if (error == null) chanDeleteMessage.update { out.mirror.message }
                    }
                }
                // Action id 1 resends the message body as a new send request.
                1 -> resendMessage(out.mirror.message)
            }
        }
    }

    private fun sendImage(imagePath: String) {
        // Loading stays set through both the upload and the later send of the returned hash.
        chanModel.update { it.copy(loading = true, isNewSending = true) }
        val messageId = UUID.randomUUID().mostSignificantBits
        // Pending message with an empty body and the local image path as its only image, shown
        // until the upload result arrives.
        val message = Message(messageId, Date(), "", listOf(imagePath), false, null, false, true)
        chanNewMessages.update { listOf(message) }
        asyncSendImage.execute(SendImageRequest.In(imagePath)) { error, hash ->
            onSendMessageResult(this, messageId, message, error, hash)
        }
    }

    private fun sendMessageRequest(input: HelpdeskChatSendRequest.In, messageTempId: Long) {
        // Loading is cleared only after the SentMessage outcome is published, on both success and
        // failure.
        chanModel.update { it.copy(loading = true, isNewSending = true) }
        asyncSendMessage.execute(input) { error, msg ->
            if (error == null && msg != null) {
                // The temporary id pairs the pending entry with the server message that replaces
                // it.
                chanMessageSent.update { SentMessage(messageTempId, false, msg) }
            } else {
                chanMessageSent.update { SentMessage(messageTempId, true, null) }
            }
            chanModel.update { it.copy(loading = false) }
        }
    }

    private fun showImageInGallery(path: String) {
        val url = ImageRequest(path, ImageRequest.Size.ORIGINAL).url
        // A null URL means nothing to show, and the gallery is not opened.
        if (url != null)
            childGallery.bind(GalleryInput(listOf(url), 0))
    }

    fun onGalleryOut(out: DefaultHolder) {
        // The gallery's output is not read; it is only closed.
        childGallery.unbind()
    }

    override fun onAttached() {
        super.onAttached()
        // The cast fails if the state holds anything other than City.SupportInfo.
        val sInfo = stateSupportInfo.value as City.SupportInfo
        val type = sInfo.ticketChatProvider
        chanModel.update {
            it.copy(
                type = when (type) {
                    City.SupportInfo.TicketChatProvider.Internal -> ChatSenderType.SUPPORT
                    else -> ChatSenderType.NEWS
                },
                canSendMessage = (type == City.SupportInfo.TicketChatProvider.Internal)
            )
        }

        // When offline, the first load is queued and a toast asks the user to check the
        // connection. Each offline attach adds another queued load.
        if (currentConnectionStatus == ComponentFactory.OK) {
            loadMessages()
        } else {
            requestsPool.add(::loadMessages)
            chanToast.update { ToastModel.create(R.string.ui_order_checkInternet) }
        }
        // Clears pending message notifications each time the chat is attached.
        notificationExecutor.removeMessageNotifications()
    }

    fun onConnectionChanged(connection: ComponentFactory) {
        currentConnectionStatus = connection
        // Each queued load runs in insertion order, then the pool is emptied. Going back offline
        // does not queue anything again.
        if (connection == ComponentFactory.OK && requestsPool.isNotEmpty()) {
            for (request in requestsPool) {
                request.invoke()
            }
            requestsPool.clear()
        }
    }

    override fun onDetached() {
        // Dropping queued loads means a connection coming back after detach starts no requests.
        requestsPool.clear()
        super.onDetached()
    }

    companion object {
        /** Only the Internal provider allows sending; any other shows the chat as read-only news. */
        @JvmStatic
        fun withSupportProvider(type: City.SupportInfo.TicketChatProvider, viewModel: ViewModel2): ViewModel2 =
            viewModel.copy(
                type = when (type) {
                    City.SupportInfo.TicketChatProvider.Internal -> ChatSenderType.SUPPORT
                    else -> ChatSenderType.NEWS
                },
                canSendMessage = (type == City.SupportInfo.TicketChatProvider.Internal)
            )

        /**
         * The image upload's result. The returned hash is sent as a chat message under the same
         * temporary id.
         */
        @JvmStatic
        fun onSendMessageResult(
            component: HelpdeskChatComponent,
            messageId: Long,
            message: Message,
            error: NetworkError?,
            hash: String?
        ) = with(component) {
            // A successful upload sends the hash as an image-only message under the same temporary
            // id. That send sets loading again and clears it when it finishes.
            if (error == null && hash != null) {
                sendMessageRequest(HelpdeskChatSendRequest.In(images = listOf(hash)), messageId)
            } else if (error != null && error.code == 1) {
                // error code 1: drop the pending image message
                chanDeleteMessage.update { message }
                // Error code 1 removes the pending image entry instead of marking it failed.
                chanModel.update { it.copy(loading = false) }
            } else {
                // Any other failure, or success without a hash, leaves the image entry shown as
                // failed so it can be tapped.
                chanMessageSent.update { SentMessage(messageId, true, null) }
                chanModel.update { it.copy(loading = false) }
            }
        }

        /** The pending text message shown until the server confirms it. */
        @JvmStatic
        fun createTextMessageList(messageId: Long, text: String, shown: List<Message>): List<Message> =
            listOf(Message(messageId, Date(), text, emptyList(), false, null, false, true))
        /** The resent [message] as sent, now standing as the server's [sent] copy. */
        fun updateMessagesState(message: Message, sent: Message, old: SentMessage): SentMessage =
            SentMessage(message.id, false, sent)
    }
}
