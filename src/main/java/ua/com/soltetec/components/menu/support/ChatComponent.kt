package ua.com.soltetec.components.menu.support

import java.util.UUID
import ql.DefaultNotificationExecutor
import ql.NotificationExecutor
import app.mvi.ExecutableAction as AsyncExecutor
import app.mvi.ChanViewAction as Channel
import app.mvi.Channel2 as ChannelImpl
import app.mvi.ChildComponent
import app.mvi.ViewBinder as ChildComponentImpl
import app.mvi.ViewLifecycleAdapter as Component
import app.mvi.Channel2 as StateChannel
import ua.com.soltetec.api.ChatDeleteMessageRequest
import ua.com.soltetec.api.ChatGetMessagesRequest
import ua.com.soltetec.api.ChatMarkAsReadRequest
import ua.com.soltetec.api.ChatSendMessageRequest
import ua.com.soltetec.api.image.ImageRequest
import ua.com.soltetec.api.image.SendImageRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.models.City
import ua.com.soltetec.models.Message
import ua.com.soltetec.models.MessageReadingStatus
import mi.AlertBuilder
import mi.AlertResult
import bj.GalleryInput
import bj.GalleryResult
import oi.TeltaRixInput
import sj.MessageAddedEvent
import xi.ChatCallbackAdapter
import xj.AttachedModelUpdate
import xj.ChatBackAction
import xj.ChatInput
import xj.ChatSimpleAction
import xj.ChatViewAction
import xj.LoadHistoryCallback
import xj.LoadMessagesCallback
import xj.LoadNewMessagesCallback
import xj.MarkAsReadCallback
import xj.MessageAlertPayload
import xj.MessageDeletedEvent
import xj.MessageSentEvent
import xj.OpenImageAction
import xj.RemoveMessageAction
import xj.ResumeAfterConnection
import xj.SendEmailUpdate
import xj.SendImageAction
import xj.SendImageCallback
import xj.SendMessageCallback
import xj.SendMessageStarted
import xj.SendTextAction

/**
 * Drives a support chat screen: view actions arrive through onViewAction, and each becomes a model
 * update pushed on chanModel plus an async request whose callback object receives this component.
 * Child alert, gallery and TeltaRix components report back through onAlertResult, onGalleryOut and
 * onTeltaRixChildOut, each of which unbinds its child. Every lateinit field must be assigned
 * before onAttached runs, or the first access throws UninitializedPropertyAccessException.
 */
class ChatComponent(
    private val input: ChatInput,
) : Component() {

    /**
     * The alert matches actions by ordinal, so DELETE is code 0 and RESEND is code 1 both when
     * registering actions and when reading results.
     */
    enum class AlertEvent {
        DELETE, RESEND
    }

    class ViewModel {
        enum class Type {
            NEWS, SUPPORT
        }
    }

    /**
     * Page size for the first load and for each history page; loads of new messages use the
     * notification count instead.
     */
    private val DEFAULT_MSG_COUNT = 20

    lateinit var childAlert: ChildComponent<Any?>
    lateinit var childTeltaRix: ChildComponent<Any?>
    lateinit var childGallery: ChildComponent<Any?>
    @JvmField
    var _token: String? = null

    lateinit var asyncGetMessages: AsyncExecutor<Any?, Any?>
    lateinit var asyncMarkAsRead: AsyncExecutor<Any?, Any?>
    lateinit var notificationExecutor: NotificationExecutor
    lateinit var asyncSendMessage: AsyncExecutor<Any?, Any?>
    lateinit var asyncSendImage: AsyncExecutor<Any?, Any?>
    lateinit var asyncDeleteMessage: AsyncExecutor<Any?, Any?>

    lateinit var chanToast: Channel<Any>
    lateinit var chanOut: Channel<Any>
    lateinit var chanModel: Channel<Any>
    lateinit var chanNewMessages: Channel<Any>
    lateinit var chanAllMessages: Channel<Any>
    lateinit var chanSupportInfo: Channel<Any>
    lateinit var chanSendEmail: Channel<Any>

    lateinit var stateSupportInfo: StateChannel<Any>
    lateinit var chanMessagesFromHistory: Channel<Any>
    lateinit var chanMessageSent: Channel<Any>
    lateinit var chanDeleteMessage: Channel<Any>

    enum class Connection {
        OK, LOST
    }

    /**
     * Read by onAttached, so it must be set before attaching; onConnectionChanged keeps it current
     * afterwards.
     */
    lateinit var currentConnectionStatus: Connection

    // Requests deferred until the connection is restored
    private val requestsPool: MutableList<() -> Unit> = mutableListOf()

    /**
     * The model update is published first, then either the first page loads or, with the
     * connection lost, a resume action is queued and a toast is shown; the notification executor
     * starts in both cases.
     */
    override fun onAttached() {
        super.onAttached()
        (chanModel as ChannelImpl<Any>).update(AttachedModelUpdate(this))
        if (currentConnectionStatus == Connection.OK) {
            loadMessages()
        } else {
            // The queued ResumeAfterConnection is invoked as a () -> Unit on the next
            // onConnectionChanged(OK).
            requestsPool += ResumeAfterConnection(this)
            (chanToast as ChannelImpl<Any>).update(ChatBackAction.CONNECTION_LOST)
        }
        (notificationExecutor as DefaultNotificationExecutor).start()
    }

    override fun onDetached() {
        // Emptying the pool before detaching stops queued work from running on a detached
        // component when the connection returns later.
        requestsPool.clear()
        super.onDetached()
    }

    /**
     * Only messages flagged as errors get the resend/delete alert; for error == false nothing is
     * shown. The payload carries the message and flag so onAlertResult can choose between local
     * removal and a server delete.
     */
    private fun askRemoveMessage(message: Message, error: Boolean) {
        if (error) {
            val alertBuilder = AlertBuilder()
            alertBuilder.cancelable = true
            alertBuilder.layoutRes = R.layout.layout_alert_chat
            alertBuilder.addAction(R.id.chatAlertResend, AlertEvent.RESEND.ordinal)
            alertBuilder.addAction(R.id.chatAlertDelete, AlertEvent.DELETE.ordinal)
            alertBuilder.payload = MessageAlertPayload(message, error)
            alertBuilder.addButton(R.string.buttons_close, null)
            (childAlert as ChildComponentImpl<Any?>).bind(alertBuilder)
        }
    }

    /**
     * Gathers the ids of Unread messages into one request, e.g. three messages with two unread
     * send one request with two ids; with no unread messages no request is made.
     */
    fun checkUnread(messages: List<Message>) {
        val list = mutableListOf<String>()
        messages.forEach {
            if (it.unread == MessageReadingStatus.Unread) {
                list += it.id
            }
        }
        if (list.isNotEmpty()) {
            val request = ChatMarkAsReadRequest.Input(list)
            asyncMarkAsRead.execute(request, MarkAsReadCallback)
        }
    }

    fun loadMessages() {
        (chanModel as ChannelImpl<Any>).update(ChatBackAction.LOAD_MESSAGES)
        // A null cursor requests DEFAULT_MSG_COUNT messages without paging from a token.
        asyncGetMessages.execute(ChatGetMessagesRequest.Input(DEFAULT_MSG_COUNT, null), LoadMessagesCallback(this))
    }

    private fun loadMessagesFromHistory() {
        if (_token == null) return
        // History, initial and new-message loads share asyncGetMessages, so a history page is not
        // requested while any of them is still running.
        if (asyncGetMessages.isInProgress()) return
        (chanModel as ChannelImpl<Any>).update(ChatBackAction.LOAD_HISTORY)
        asyncGetMessages.execute(ChatGetMessagesRequest.Input(DEFAULT_MSG_COUNT, _token), LoadHistoryCallback(this))
    }

    private fun loadNewMessages(notificationsQty: Int) {
        // Zero or negative counts send nothing; a count of 5 requests 5 messages with no cursor.
        if (notificationsQty > 0) {
            (chanModel as ChannelImpl<Any>).update(ChatBackAction.LOAD_NEW)
            asyncGetMessages.execute(ChatGetMessagesRequest.Input(notificationsQty, null), LoadNewMessagesCallback(this))
        }
    }

    /**
     * MessageSentEvent with 0 is emitted before the new request starts; the result then reaches
     * ChatCallbackAdapter with code 10 and the original message.
     */
    private fun resendMessage(message: Message) {
        (chanMessageSent as ChannelImpl<Any>).update(MessageSentEvent(message, 0))
        (chanModel as ChannelImpl<Any>).update(ChatBackAction.RESEND)
        val request = ChatSendMessageRequest.Input(message.body)
        asyncSendMessage.execute(request, ChatCallbackAdapter(10, this, message))
    }

    private fun sendImage(imagePath: String) {
        (chanModel as ChannelImpl<Any>).update(ChatBackAction.SEND_IMAGE)
        // The random UUID is the temporary id of the entry shown before upload, and the same id
        // goes to SendImageCallback so the result can be matched to that entry.
        val id = UUID.randomUUID().toString()
        (chanNewMessages as ChannelImpl<Any>).update(MessageAddedEvent(id, imagePath, 1))
        val input = SendImageRequest.In(imagePath)
        asyncSendImage.execute(input, SendImageCallback(this, id))
    }

    private fun sendMessage(message: String) {
        // Blank text, whether empty or whitespace only, is dropped before any entry is shown or
        // request sent.
        if (message.isBlank()) return
        val tempId = UUID.randomUUID().toString()
        (chanNewMessages as ChannelImpl<Any>).update(MessageAddedEvent(tempId, message, 2))
        sendMessageRequest(ChatSendMessageRequest.Input(message), tempId)
    }

    /**
     * Emits SendMessageStarted, then sends; the temporary id lets SendMessageCallback find the
     * entry already added to chanNewMessages.
     */
    fun sendMessageRequest(input: ChatSendMessageRequest.Input, messageTempId: String) {
        (chanModel as ChannelImpl<Any>).update(SendMessageStarted)
        asyncSendMessage.execute(input, SendMessageCallback(this, messageTempId))
    }

    private fun showImageInGallery(path: String) {
        // When no URL can be built for the original size, the gallery is not opened.
        val url = ImageRequest(path, ImageRequest.Size.ORIGINAL).url
        if (url != null) {
            (childGallery as ChildComponentImpl<Any?>).bind(GalleryInput(listOf(url), 0))
        }
    }

    /**
     * The alert is unbound before the result is read, whatever the outcome; results whose data is
     * not a MessageAlertPayload are ignored.
     */
    fun onAlertResult(out: AlertResult) {
        (childAlert as ChildComponentImpl<Any?>).unbind()
        val data = out.data
        if (data is MessageAlertPayload) {
            if (out.code == AlertEvent.DELETE.ordinal) {
                // A failed message is removed only through a local MessageDeletedEvent; otherwise
                // the server delete runs with ChatCallbackAdapter code 9 and the alert result.
                if (data.error) {
                    (chanDeleteMessage as ChannelImpl<Any>).update(MessageDeletedEvent(out, 0))
                } else {
                    asyncDeleteMessage.execute(ChatDeleteMessageRequest.Input(data.message.id), ChatCallbackAdapter(9, this, out))
                }
            } else if (out.code == AlertEvent.RESEND.ordinal) {
                resendMessage(data.message)
            }
        }
    }

    /**
     * The pool runs only when the status becomes OK; each queued action runs once in insertion
     * order, then the pool is emptied.
     */
    fun onConnectionChanged(connection: Connection) {
        currentConnectionStatus = connection
        if (connection == Connection.OK && requestsPool.isNotEmpty()) {
            requestsPool.forEach { it() }
            requestsPool.clear()
        }
    }

    fun onGalleryOut(out: GalleryResult) {
        (childGallery as ChildComponentImpl<Any?>).unbind()
    }

    /**
     * Forwards the notification count, which loadNewMessages uses as the number of messages to
     * fetch.
     */
    fun onNewMessages(messagesQty: Int) {
        loadNewMessages(messagesQty)
    }

    fun onTeltaRixChildOut(out: Unit) {
        (childTeltaRix as ChildComponentImpl<Any?>).unbind()
    }

    /**
     * Simple actions are matched by equality against ChatSimpleAction constants, the others by
     * their type.
     */
    fun onViewAction(action: ChatViewAction) {
        when (action) {
            ChatSimpleAction.CLOSE -> {
                (chanOut as ChannelImpl<Any>).update(ChatBackAction.OUT)
            }
            ChatSimpleAction.CALL_PHONES -> {
                // Requires stateSupportInfo to hold a City.SupportInfo; any other value makes the
                // cast throw ClassCastException.
                val supportInfo = (stateSupportInfo as ChannelImpl<Any>).value as City.SupportInfo
                (childTeltaRix as ChildComponentImpl<Any?>).bind(TeltaRixInput(supportInfo.phones))
            }
            ChatSimpleAction.SEND_EMAIL -> {
                (chanSendEmail as ChannelImpl<Any>).update(SendEmailUpdate(this))
            }
            ChatSimpleAction.LOAD_HISTORY ->
                loadMessagesFromHistory()
            is RemoveMessageAction -> {
                askRemoveMessage(action.message, action.error)
            }
            is OpenImageAction -> {
                showImageInGallery(action.path)
            }
            is SendTextAction -> {
                sendMessage(action.text)
            }
            is SendImageAction -> {
                sendImage(action.path)
            }
        }
    }
}
