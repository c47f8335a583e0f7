// Stand-in for the Zoho SalesIQ SDK's GetChatComponentPreferenceUseCase (not served): reads which chat components a conversation shows; only its construction is called.
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository

class GetChatComponentPreferenceUseCase(private val conversationsRepository: ConversationsRepository)
