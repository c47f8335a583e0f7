// Stand-in for the Zoho SalesIQ SDK's CallsEventHandler (not served): handles the call events that the chat server pushes; here it holds the data sources its handlers use and tells the chat screens.
package com.zoho.livechat.android.modules.calls.data.remote.wms

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

class CallsEventHandler {

    internal val conversationsLocalDataSource by lazy(ConversationsLocalDataSourceProvider)

    internal val conversationsRemoteDataSource by lazy(ConversationsRemoteDataSourceProvider)

    internal val callsRepository by lazy(CallsRepositoryProvider)

    internal val messagesRepository by lazy { MessagesRepository.getInstance(MobilistenInitProvider.application()!!) }

    /** Tells the chat screens that [message] happened to the chat. */
    fun sendBroadcast(chatId: String?, conversationId: String?, message: String) {
        val application = MobilistenInitProvider.application() ?: return
        val broadcastIntent = Intent("receivelivechat")
        broadcastIntent.putExtra("message", message)
        broadcastIntent.putExtra("chid", chatId)
        broadcastIntent.putExtra("chat_id", chatId)
        broadcastIntent.putExtra("acknowledgement_key", conversationId)
        LocalBroadcastManager.getInstance(application).sendBroadcast(broadcastIntent)
    }
}
