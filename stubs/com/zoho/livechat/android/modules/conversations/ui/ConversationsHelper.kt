// Stand-in for the Zoho SalesIQ SDK's ConversationsHelper (not served): tells the open chat screens that a conversation changed, and holds the callbacks that wait for a chat to start.
package com.zoho.livechat.android.modules.conversations.ui

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation
import com.zoho.livechat.android.provider.MobilistenInitProvider

object ConversationsHelper {

    internal val conversationsRepository
        get() = ConversationsHelperConversationsRepository()

    internal val messagesRepository
        get() = ConversationsHelperMessagesRepository()

    internal val brandRepository
        get() = ConversationsHelperBrandRepository()

    internal val commonPreferencesRepository
        get() = ConversationsHelperCommonPreferencesRepository()

    /** Callbacks waiting for a started chat, by acknowledgement key. */
    internal val startChatCallbacks
        get() = ConversationsHelperStartChatCallbacks

    /** Callbacks of the older form waiting for a started chat, by acknowledgement key. */
    internal val startChatLegacyCallbacks
        get() = ConversationsHelperStartChatLegacyCallbacks

    /** Hands the started chat, or the error of [result], to the callbacks waiting under [acknowledgementKey]. */
    @Suppress("UNCHECKED_CAST")
    suspend fun invokeStartChatCallback(acknowledgementKey: String?, result: SalesIQResult<out Any?>) {
        val key = acknowledgementKey ?: return
        invokeStartChatCallbacks(key, result.data as? SalesIQChat, result as SalesIQResult<Any>)
    }

    /** Drops [acknowledgementKey] from the keys of the chats being started. */
    fun clearStartChatAcknowledgementIdIfMatches(acknowledgementKey: String?) {
        ConversationsHelperStartChatAcknowledgementIds().remove(acknowledgementKey)
    }

    /** The chats with their last messages: no messages are stored without the server, so the chats as they are. */
    @JvmStatic
    fun getLastMessageMappedConversations(chats: List<SalesIQChat>): List<SalesIQChat> = chats

    /** The chat as the SDK's callbacks hand it out. */
    @JvmStatic
    fun mapToSalesIQConversation(chat: SalesIQChat): SalesIQConversation =
        SalesIQConversation(chat.chid, chat.departmentName, chat.attenderName)

    /** Posts the local "refreshchat" broadcast for the chat. */
    @JvmStatic
    fun sendRefreshBroadCast(chatId: String?) {
        val application = MobilistenInitProvider.application() ?: return
        val intent = Intent("receivelivechat")
        intent.putExtra("message", "refreshchat")
        intent.putExtra("chid", chatId)
        LocalBroadcastManager.getInstance(application).sendBroadcast(intent)
    }
}
