/*
 * Supplies a factory for the use case that reads chat details from the common-preferences
 * repository.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.GetChatDetailsUseCase

internal val ConversationsHelperGetChatDetails: () -> GetChatDetailsUseCase by lazy {
    {
        // Each call builds a new instance.
        GetChatDetailsUseCase(ConversationsHelper.commonPreferencesRepository)
    }
}
