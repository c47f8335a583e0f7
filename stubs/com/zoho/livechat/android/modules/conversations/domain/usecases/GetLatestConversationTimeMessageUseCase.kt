// Stand-in for the Zoho SalesIQ SDK's GetLatestConversationTimeMessageUseCase (not served): reads the time of the latest conversation message; only its construction is called.
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository

class GetLatestConversationTimeMessageUseCase(private val conversationsRepository: ConversationsRepository)
