// Stand-in for the Zoho SalesIQ SDK's CursorUtility (not served): the store of this device's chat conversations.
package com.zoho.livechat.android.provider

import android.content.ContentResolver
import android.content.Context
import com.zoho.livechat.android.models.SalesIQChat
import java.util.concurrent.ConcurrentHashMap

object CursorUtility {
    private val conversations = ConcurrentHashMap<String, SalesIQChat>()

    /** Saves the chat under its chat id, replacing an older copy. */
    @JvmStatic
    fun syncConversation(chat: SalesIQChat?) {
        val chatId = chat?.chid ?: return
        conversations[chatId] = chat
    }

    @JvmStatic
    fun deleteConversation(context: Context?, chatId: String?) {
        chatId?.let { conversations.remove(it) }
    }

    /** Deletes the stored chat [chatId]. */
    @JvmStatic
    fun deleteConversation(contentResolver: ContentResolver?, conversationId: String?, chatId: String?, deleteMessages: Boolean, notify: Boolean) {
        chatId?.let { conversations.remove(it) }
    }

    /** Every stored chat. */
    @JvmStatic
    fun conversations(): List<SalesIQChat> = conversations.values.toList()
}
