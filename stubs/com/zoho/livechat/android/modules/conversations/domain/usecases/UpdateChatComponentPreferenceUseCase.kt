// Stand-in for the Zoho SalesIQ SDK's UpdateChatComponentPreferenceUseCase (not served): stores which chat components a conversation shows; only its construction is called.
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository

class UpdateChatComponentPreferenceUseCase(private val conversationsRepository: ConversationsRepository)
