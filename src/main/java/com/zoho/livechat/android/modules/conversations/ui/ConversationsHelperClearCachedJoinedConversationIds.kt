/*
 * Supplies a factory for the use case that clears cached joined-conversation ids, backed by the
 * helper's conversations repository.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.conversations.domain.usecases.ClearCachedJoinedConversationIdsUseCase

internal val ConversationsHelperClearCachedJoinedConversationIds: () -> ClearCachedJoinedConversationIdsUseCase by lazy {
    {
        // A new use case is built on each call.
        ClearCachedJoinedConversationIdsUseCase(ConversationsHelper.conversationsRepository)
    }
}
