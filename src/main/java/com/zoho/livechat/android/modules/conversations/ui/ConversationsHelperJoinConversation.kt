/*
 * Supplies a factory for the join-conversation use case on the conversations repository.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.conversations.domain.usecases.JoinConversationUseCase

internal val ConversationsHelperJoinConversation: () -> JoinConversationUseCase by lazy {
    {
        // Each call builds a new use case.
        JoinConversationUseCase(ConversationsHelper.conversationsRepository)
    }
}
