// Stand-in for the Zoho SalesIQ SDK's ConversationsHelper (not served): tells the open chat screens that a conversation changed, and holds the callbacks that wait for a chat to start.
package com.zoho.livechat.android.modules.conversations.ui

import android.app.Activity
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.livechat.android.VisitorChat
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.CoroutineScope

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

    /** Opens the chat [conversationId], or the list of chats without one; the app registers no chat screens, so nothing opens. */
    @JvmStatic
    fun open(activity: Activity?, conversationId: String?, clearTop: Boolean) {
    }

    /** Whether an ended chat may be reopened. */
    @JvmStatic
    fun canShowReopenChat(): Boolean = LiveChatUtil.isReopenEnabled()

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

/** Opens the chat with the bot of the trigger: bots answer from the chat server, so none is there to take it and the callbacks get [error], else BotsTriggerFailed. */
internal suspend fun openChatWindowIfBotAvailable(
    customActionName: String?,
    acknowledgementKey: String,
    hasCustomChatId: Boolean,
    department: Channel.Department?,
    callback: ZohoSalesIQResultCallback<SalesIQConversation>?,
    legacyCallback: ZohoSalesIQResultCallback<VisitorChat>?,
    scope: CoroutineScope,
    currentActivity: Activity,
    error: SalesIQError? = null
) {
    invokeErrorCallback(callback, legacyCallback, acknowledgementKey, error ?: SalesIQError.BotsTriggerFailed)
}

/** Hands [error] to the callbacks of the chat being started under [acknowledgementKey]. */
internal fun invokeErrorCallback(
    callback: ZohoSalesIQResultCallback<SalesIQConversation>?,
    legacyCallback: ZohoSalesIQResultCallback<VisitorChat>?,
    acknowledgementKey: String,
    error: SalesIQError
) {
    callback?.onComplete(SalesIQResult.failure(error))
    legacyCallback?.onComplete(SalesIQResult.failure(error))
    ConversationsHelper.clearStartChatAcknowledgementIdIfMatches(acknowledgementKey)
}
