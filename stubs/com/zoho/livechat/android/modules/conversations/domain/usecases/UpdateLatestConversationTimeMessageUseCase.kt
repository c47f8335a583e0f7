// Stand-in for the Zoho SalesIQ SDK's UpdateLatestConversationTimeMessageUseCase (not served): stores the time of the latest conversation message; only its construction is called.
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository

class UpdateLatestConversationTimeMessageUseCase(private val conversationsRepository: ConversationsRepository)
