// Stand-in for the Zoho SalesIQ SDK's JoinConversationUseCase (not served): joins a conversation on the SalesIQ server; only its construction is called.
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository

class JoinConversationUseCase(private val conversationsRepository: ConversationsRepository)
