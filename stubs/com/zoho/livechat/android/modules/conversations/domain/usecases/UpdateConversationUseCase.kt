// Stand-in for the Zoho SalesIQ SDK's UpdateConversationUseCase (not served): updates a stored chat.
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.utils.LiveChatUtil

class UpdateConversationUseCase(private val conversationsRepository: ConversationsRepository) {
    /** Sets the stored chat [chatId]'s status (when [status] is given), its unread count and its place in the queue. */
    suspend operator fun invoke(chatId: String, status: Int?, unreadCount: Int, queuePosition: Int) {
        val chat = LiveChatUtil.getChat(chatId) ?: return
        status?.let { chat.status = it }
        chat.unreadCount = unreadCount
        chat.queuePosition = queuePosition
        CursorUtility.syncConversation(chat)
    }
}
