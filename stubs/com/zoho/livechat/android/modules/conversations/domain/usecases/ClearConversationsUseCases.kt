// Stand-in for the Zoho SalesIQ SDK's ClearConversationsUseCases (not served): clears the stored conversations; only its construction is called.
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository

class ClearConversationsUseCases(private val conversationsRepository: ConversationsRepository)
