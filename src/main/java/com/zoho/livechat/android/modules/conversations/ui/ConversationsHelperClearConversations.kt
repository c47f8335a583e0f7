/*
 * Supplies a factory for the conversation-clearing use cases, built on the helper's conversations
 * repository.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.conversations.domain.usecases.ClearConversationsUseCases

/**
 * Each invocation constructs a fresh instance.
 */
internal val ConversationsHelperClearConversations: () -> ClearConversationsUseCases by lazy {
    { ClearConversationsUseCases(ConversationsHelper.conversationsRepository) }
}
