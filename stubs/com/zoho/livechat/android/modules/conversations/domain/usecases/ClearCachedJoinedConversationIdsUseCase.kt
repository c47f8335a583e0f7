// Stand-in for the Zoho SalesIQ SDK's ClearCachedJoinedConversationIdsUseCase (not served): forgets the conversations this device joined; only its construction is called.
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository

class ClearCachedJoinedConversationIdsUseCase(private val conversationsRepository: ConversationsRepository)
