/*
 * Supplies a factory for the use case that saves chat details to the common-preferences
 * repository.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.SaveChatDetailsUseCase

/**
 * Each call constructs a fresh instance.
 */
internal val ConversationsHelperSaveChatDetails: () -> SaveChatDetailsUseCase by lazy {
    { SaveChatDetailsUseCase(ConversationsHelper.commonPreferencesRepository) }
}
