// Stand-in for the Zoho SalesIQ SDK's ChatViewModel (not served): the messages of the open chat and the state of the message actions; without the chat server, messages only come from this device.
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.modules.calls.data.repositories.CallsRepository
import com.zoho.livechat.android.modules.calls.domain.usecases.InitiateCallUseCase
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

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

    /** Set while a request to open the chat is on its way. */
    var chatOpeningApiInProgress = false

    /** The key under which the chat being started waits for its callbacks. */
    var acknowledgementKey: String? = null

    val initiateVTSTrigger = InitiateVTSTrigger()

    /** Starts the chat of the bot [triggerId]; bots answer from the chat server, which there is none of here. */
    inner class InitiateVTSTrigger {
        suspend operator fun invoke(
            triggerId: String,
            acknowledgementKey: String?,
            hasCustomChatId: Boolean,
            validateDepartment: Boolean,
        ): com.zoho.livechat.android.modules.common.result.SalesIQResult<String> =
            com.zoho.livechat.android.modules.common.result.SalesIQResult.failure(
                com.zoho.livechat.android.modules.common.result.SalesIQResult.Error(SalesIQError.BotsTriggerFailed.message)
            )
    }

    /** Hands the started chat to the callbacks waiting under [acknowledgementKey]. */
    suspend fun invokeStartChatCallback(acknowledgementKey: String?) = invokeStartChatCallbackAsync(acknowledgementKey)

    /** Hands [error] to the callbacks waiting under [acknowledgementKey]. */
    suspend fun invokeStartChatCallbackFailure(
        acknowledgementKey: String?,
        error: com.zoho.livechat.android.modules.common.result.SalesIQResult.Error
    ) = ConversationsHelper.invokeStartChatCallback(
        acknowledgementKey,
        SalesIQResult.failure<Any>(SalesIQError.DynamicError(error.code ?: SalesIQError.UnknownError.code, error.message))
    )

    /** The pre-chat form that the department [departmentId] asks while it is online. */
    fun getCurrentForm(departmentId: String?): Form? = CommonUtil.getForm(AppStatus.Online)

    /** The pre-chat form's message being asked now. */
    var currentFormMessage: Form.Message? = null

    /** Drops the end timer of the chat [chatId]. */
    fun endChatTimer(chatId: String?) {
        val chat = LiveChatUtil.getChat(chatId) ?: return
        chat.timerEndTime = 0
        CursorUtility.syncConversation(chat)
    }

    /** The server sets when feedback expires; without it feedback stays open. */
    suspend fun isFeedbackExpired(): Boolean = false

    /** Whether every message of the pre-chat form of the department [departmentId] has come: the forms live on the server, so there are none to wait for. */
    fun isAllFormMessagesReceived(departmentId: String?): Boolean = true

    /** Deletes the message [messageId] of the chat [chatId] from this device. */
    fun deleteMessage(chatId: String?, messageId: String, isFailedMessage: Boolean = false) {
        messagesMutableStateFlow.value = messagesMutableStateFlow.value.filterNot { it.chatId == chatId && it.id == messageId }
    }

    /** Deletes the message [uniqueId] on the chat server and so from the chat; without the server, from this device. */
    fun deleteMessageFromRemote(conversationId: String, uniqueId: String?) {
        messagesMutableStateFlow.value = messagesMutableStateFlow.value.filterNot { it.conversationId == conversationId && it.uniqueID == uniqueId }
    }

    /** Adds [message] to the chat. */
    fun addMessageAsync(message: Message, scrollToBottom: Boolean) {
        viewModelScope.launch { syncMessage(message) }
    }

    /** Sends the app's [logs] to the chat [chatId] as a file. */
    fun sendLog(visitorId: String, conversationId: String?, chatId: String, logs: ArrayList<String>) {
        viewModelScope.launch { sendLogs(logs, conversationId, chatId, null) }
    }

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
        isChatEnd: Boolean = false,
        isInitialTranscriptCallSyncCompleted: Boolean = false,
        messageSyncType: SyncMessagesTranscriptUseCase.MessageSyncType = SyncMessagesTranscriptUseCase.MessageSyncType.Bottom,
        isScheduledChat: Boolean = false,
        showLoadingIndicator: Boolean = false,
        syncReason: SyncMessagesTranscriptUseCase.MessageSyncType = messageSyncType
    ) {
    }

    /** The conversation and chat on screen. */
    var currentConversationId: String? = null
    var currentChatId: String? = null

    /** Takes the conversation [conversationId] of the chat [chatId] as the one on screen. */
    fun setAndRefreshCurrentConversationData(conversationId: String?, chatId: String?) {
        currentConversationId = conversationId
        currentChatId = chatId
    }

    /** Adds [messages] to the chat, as typed when the flag is set. */
    val addMessages: suspend (List<Message>, Boolean) -> Unit = { messages, isTyping ->
        messages.forEach { syncMessage(it) }
        if (isTyping) typingMessageIds.value = typingMessageIds.value + messages.map { it.id }
    }

    val updateMessageTypingStatus = UpdateMessageTypingStatus()

    val sendMessage = SendMessage()

    /** Puts a message of the visitor into the chat; without the chat server it stays on this device, being sent. */
    inner class SendMessage {
        suspend operator fun invoke(
            acknowledgementKey: String?,
            chatId: String?,
            encryptedConversationId: String?,
            messageTime: String,
            text: String?,
            type: Message.Type = Message.Type.Text,
            attachment: Message.Attachment? = null,
            extras: Message.Extras? = null,
            files: List<File>? = null,
        ) {
            syncMessage(
                Message(messageTime, chatId, encryptedConversationId, acknowledgementKey, messageTime, type, text, Message.Status.Sending, attachment, extras = extras)
            )
        }

        /** Puts a file message of the visitor into the chat [chatId]. */
        suspend operator fun invoke(
            conversationId: String?,
            chatId: String?,
            visitorId: String?,
            replyTo: Message?,
            type: Message.Type,
            messageTime: String,
            attachment: Message.Attachment?,
            extras: Message.Extras?,
            file: File?,
            isLargeFile: Boolean,
        ) = invoke(conversationId, chatId, conversationId, messageTime, null, type, attachment, extras, listOfNotNull(file))
    }

    /** Writes [fileContent] into the cache under [fileName]; null when there is no cache. */
    fun writeStringToFile(fileContent: StringBuilder, fileName: String): File? =
        ImageUtils.writeFileToCacheDirectory(fileContent.toString().byteInputStream(), fileName)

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
