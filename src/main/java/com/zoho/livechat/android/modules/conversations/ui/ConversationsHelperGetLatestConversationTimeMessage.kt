/*
 * Supplies a factory for the use case that gives the latest conversation time message, using the
 * conversations repository.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.conversations.domain.usecases.GetLatestConversationTimeMessageUseCase

internal val ConversationsHelperGetLatestConversationTimeMessage: () -> GetLatestConversationTimeMessageUseCase by lazy {
    {
        // Each call builds a new instance.
        GetLatestConversationTimeMessageUseCase(ConversationsHelper.conversationsRepository)
    }
}
