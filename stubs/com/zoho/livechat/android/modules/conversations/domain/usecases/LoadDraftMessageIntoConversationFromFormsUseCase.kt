// Stand-in for the Zoho SalesIQ SDK's LoadDraftMessageIntoConversationFromFormsUseCase (not served): puts a form's draft message into a conversation; only its construction is called.
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository

class LoadDraftMessageIntoConversationFromFormsUseCase(private val conversationsRepository: ConversationsRepository)
