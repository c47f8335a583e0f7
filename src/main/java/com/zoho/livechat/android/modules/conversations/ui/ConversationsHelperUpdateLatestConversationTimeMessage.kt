/*
 * Lazily creates one UpdateLatestConversationTimeMessageUseCase;
 * ConversationsHelper.conversationsRepository is looked up on first access, not when the file
 * loads.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.conversations.domain.usecases.UpdateLatestConversationTimeMessageUseCase

private val ConversationsHelperUpdateLatestConversationTimeMessage: UpdateLatestConversationTimeMessageUseCase by lazy {
    UpdateLatestConversationTimeMessageUseCase(ConversationsHelper.conversationsRepository)
}
