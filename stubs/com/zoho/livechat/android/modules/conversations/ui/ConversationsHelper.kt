// Stand-in for the Zoho SalesIQ SDK's ConversationsHelper (not served): tells the open chat screens that a conversation changed.
package com.zoho.livechat.android.modules.conversations.ui

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.livechat.android.provider.MobilistenInitProvider

object ConversationsHelper {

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
