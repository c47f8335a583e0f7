/*
 * Supplies a factory for the use case that loads a draft message from forms into a conversation,
 * backed by the conversations repository.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.conversations.domain.usecases.LoadDraftMessageIntoConversationFromFormsUseCase

internal val ConversationsHelperLoadDraftMessageIntoConversationFromForms:
        () -> LoadDraftMessageIntoConversationFromFormsUseCase by lazy {
    {
        // Runs on each invocation, producing a new instance.
        LoadDraftMessageIntoConversationFromFormsUseCase(
            ConversationsHelper.conversationsRepository
        )
    }
}
