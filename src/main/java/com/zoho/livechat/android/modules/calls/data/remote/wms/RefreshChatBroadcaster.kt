/*
 * Looks up the local chat for the call's conversation and broadcasts a refreshchat event with its
 * identifiers.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import kotlinx.coroutines.CoroutineScope
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse

/**
 * Broadcasts a chat refresh for the conversation of the call.
 */
internal class RefreshChatBroadcaster(
    private val handler: CallsEventHandler,
    private val response: MediaResponse,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val chatFromConversationId =
            handler.conversationsLocalDataSource.getChatFromConversationId(response.conversationId)
        // When no chat is found, chid and convID are sent as null, and the broadcast is still
        // sent.
        handler.sendBroadcast(chatFromConversationId?.chid, chatFromConversationId?.convID, "refreshchat")
    }
}
