// Stand-in for the Zoho SalesIQ SDK's ConversationsLocalDataSource (not served): reads this device's stored conversations.
package com.zoho.livechat.android.modules.conversations.data.local

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

class ConversationsLocalDataSource private constructor() {

    fun getChatFromConversationId(conversationId: String?): SalesIQChat? = LiveChatUtil.getChatFromConvID(conversationId)

    companion object {
        private val instance = ConversationsLocalDataSource()

        @JvmStatic
        fun getInstance(): ConversationsLocalDataSource = instance
    }
}
