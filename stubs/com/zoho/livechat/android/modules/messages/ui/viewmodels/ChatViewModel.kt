// Stand-in for the Zoho SalesIQ SDK's ChatViewModel (not served): the messages of the open chat and the state of the message actions; without the chat server, messages only come from this device.
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.zoho.livechat.android.modules.calls.data.repositories.CallsRepository
import com.zoho.livechat.android.modules.calls.domain.usecases.InitiateCallUseCase
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ChatViewModel(application: Application) : AndroidViewModel(application) {

    val messagesMutableStateFlow = MutableStateFlow<List<Message>>(emptyList())
    val messagesStateFlow: StateFlow<List<Message>> = messagesMutableStateFlow
    val messageDataTransferProgressMutableStateFlow = MutableStateFlow<List<MessageProgress>>(emptyList())

    /** Unique id of the message being replied to. */
    val replyMessageUId = MutableStateFlow<String?>(null)

    /** The message box's text from before an edit began. */
    val originalMessageContent = MutableStateFlow<String?>(null)

    /** The message being edited. */
    val currentEditMessage = MutableStateFlow<Message?>(null)

    /** Ids of the messages still shown as being typed. */
    val typingMessageIds = MutableStateFlow<Set<String?>>(emptySet())

    var isInitialTranscriptCallCompleted = false

    val initiateCallUseCase by lazy { InitiateCallUseCase(CallsRepository.getInstance()) }
    var isMessagesReceivedAfterFirstApi = false

    /** Ends a reply or an edit. */
    fun resetMessageActionState() {
        replyMessageUId.value = null
        currentEditMessage.value = null
    }

    /** Stores the count of the chat's unread messages. */
    fun updateUnreadCount(chatId: String?, count: Int) {
        val chat = LiveChatUtil.getChat(chatId) ?: return
        chat.unreadCount = count
        CursorUtility.syncConversation(chat)
    }

    /** Fetches the chat's messages again: they live on the chat server, so the list stays as it is. */
    val refreshMessages: suspend (String?, String?) -> Unit = { _, _ -> }

    /** Fetches the chat's transcript: it lives on the chat server, so the messages stay as they are. */
    fun syncMessagesTranscript(
        convID: String?,
        visitorId: String?,
        chatId: String,
        rChatId: String?,
        isChatEnd: Boolean,
        isInitialTranscriptCallSyncCompleted: Boolean,
        messageSyncType: SyncMessagesTranscriptUseCase.MessageSyncType
    ) {
    }

    /** Adds [messages] to the chat, as typed when the flag is set. */
    val addMessages: suspend (List<Message>, Boolean) -> Unit = { messages, isTyping ->
        messages.forEach { syncMessage(it) }
        if (isTyping) typingMessageIds.value = typingMessageIds.value + messages.map { it.id }
    }

    val updateMessageTypingStatus = UpdateMessageTypingStatus()

    /** Marks a message as being typed, or as typed out. */
    inner class UpdateMessageTypingStatus {
        suspend operator fun invoke(chatId: String?, messageId: String?, isTyping: Boolean = false) {
            typingMessageIds.value = if (isTyping) typingMessageIds.value + messageId else typingMessageIds.value - messageId
        }
    }

    /** Puts [message] into the chat, in place of the message with its unique id. */
    val syncMessage: suspend (Message) -> Unit = { message ->
        messagesMutableStateFlow.value = messagesMutableStateFlow.value.filterNot { it.uniqueID == message.uniqueID } + message
    }
}
