/*
 * Syncs the message transcript of a newly created chat as a reconnection-type sync without forcing
 * a refresh. Bot-attended triggered chats first wait three seconds, then one more second per
 * typing message stored locally under the acknowledgement key and chat id.
 */
package com.zoho.livechat.android.modules.conversations.data.repositories

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import com.zoho.salesiqembed.ktx.toLongOrZero
import kotlinx.coroutines.delay

suspend fun ConversationsRepository.syncNewChatConversation(
    existingConversation: SalesIQChat,
    acknowledgementKey: String,
    chatResponse: ConversationResponse
) {
    if (existingConversation.isBotAttender() && existingConversation.isTriggeredChat()) {
        delay(3000L)
        // Wait one second per pending typing message before syncing the transcript
        val count = messagesLocalDataSource.getTypingMessagesCount(acknowledgementKey, chatResponse.chatId).data.toLongOrZero() * 1000L
        delay(count)
    }
    // The conversation is identified by the acknowledgement key plus the response's id, chatId and
    // wmsChatId.
    messagesRepository.syncMessages(
        acknowledgementKey,
        chatResponse.id,
        chatResponse.chatId,
        chatResponse.wmsChatId,
        null,
        null,
        null,
        false,
        SyncMessagesTranscriptUseCase.MessageSyncType.Reconnection,
        forceRefresh = false
    )
}
