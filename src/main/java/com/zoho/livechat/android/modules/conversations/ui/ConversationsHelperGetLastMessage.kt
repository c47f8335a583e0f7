/*
 * Supplies a factory for the use case that reads the last message from the messages repository.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.messages.domain.usecases.GetLastMessageUseCase

/**
 * Each invocation constructs a fresh use case.
 */
internal val ConversationsHelperGetLastMessage: () -> GetLastMessageUseCase by lazy {
    { GetLastMessageUseCase(ConversationsHelper.messagesRepository) }
}
