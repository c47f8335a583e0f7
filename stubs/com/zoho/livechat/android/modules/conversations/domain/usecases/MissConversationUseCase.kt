// Stand-in for the Zoho SalesIQ SDK's MissConversationUseCase (not served): marks a call's conversation as missed on the SalesIQ server.
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.data.remote.ConversationsRemoteDataSource
import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository
import com.zoho.livechat.android.utils.LiveChatUtil

class MissConversationUseCase(private val conversationsRepository: ConversationsRepository) {
    /** [isUserCancel] tells that the visitor cancelled the call. */
    suspend operator fun invoke(conversationId: String, isUserCancel: Boolean = false): SalesIQResult<Unit> =
        ConversationsRemoteDataSource.getInstance().missConversation(LiveChatUtil.getScreenName(), conversationId, false)
}
