// Stand-in for the Zoho SalesIQ SDK's TriggersHelper (not served): the bots that chats wait for after triggers, by conversation.
package com.zoho.livechat.android.modules.triggers.ui

import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails
import java.util.concurrent.ConcurrentHashMap

object TriggersHelper {
    private val waitingChatDetails = ConcurrentHashMap<String, WaitingChatDetails>()

    @JvmStatic
    fun getWaitingChatDetails(conversationId: String?): WaitingChatDetails? = conversationId?.let { waitingChatDetails[it] }

    @JvmStatic
    fun addWaitingChatDetails(conversationId: String?, details: WaitingChatDetails) {
        conversationId?.let { waitingChatDetails[it] = details }
    }

    @JvmStatic
    fun removeWaitingChatDetails(conversationId: String?) {
        conversationId?.let { waitingChatDetails.remove(it) }
    }
}
