// Stand-in for the Zoho SalesIQ SDK's CallsEventHandler (not served): handles the call events that the chat server pushes; here it holds the data sources its handlers use and tells the chat screens.
package com.zoho.livechat.android.modules.calls.data.remote.wms

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.zsiqcore.av.model.enumTypes.CallState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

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

    /** The scope that outlives the screens. */
    internal val appScope get() = MobilistenCoroutine.applicationScope

    suspend fun handleAcceptOperation(response: MediaResponse) = updateCallState(CallState.CONNECTING)

    suspend fun handleConnectedOperation(response: MediaResponse) = updateCallState(CallState.CONNECTED)

    suspend fun handleHoldOperation(response: MediaResponse) = updateCallState(CallState.ON_HOLD)

    /** Loads the conversation of the call that the operator offers, its newest messages and the operator's picture. */
    suspend fun handleInviteOperation(response: MediaResponse) = coroutineScope {
        val chat = Ref.ObjectRef<SalesIQChat>()
        InviteConversationLoader(chat, this@CallsEventHandler, response).invoke(this)
        if (chat.element?.chid != null) InviteTranscriptSyncer(this@CallsEventHandler, chat, response).invoke(this)
        InviteDpUpdater(response).invoke(this)
        updateCallState(CallState.INCOMING_CALL)
    }

    suspend fun handleRejectOperation(response: MediaResponse) {
        missRejectedConversation(response)
        updateCallState(CallState.NONE)
    }

    suspend fun handleEndOperation(response: MediaResponse, timestampMs: Long?) = updateCallState(CallState.NONE)

    suspend fun handleMissCancelOperation(response: MediaResponse, timestampMs: Long?, messageData: Map<Any, Any>, isFromWms: Boolean) =
        updateCallState(CallState.NONE)

    /** The operator turned the call into a chat: the call is over. */
    suspend fun onConvertedAsChat(response: MediaResponse) = updateCallState(CallState.NONE)

    /** The call left the queue for an operator. */
    suspend fun handleDequeueOperation(response: MediaResponse) = updateCallState(CallState.RINGING)

    /** Tells the chat screen of the call's conversation that it changed. */
    suspend fun handleOperationsLaunch(response: MediaResponse) = coroutineScope {
        RefreshChatBroadcaster(this@CallsEventHandler, response).invoke(this)
    }

    private fun updateCallState(state: CallState) {
        ZSIQAVCallHelper.currentCallState = state
        ZSIQAVCallHelper.sendCallStateChangeCallback(state)
    }
}
