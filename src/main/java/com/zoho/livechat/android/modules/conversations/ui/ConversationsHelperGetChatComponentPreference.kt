/*
 * Supplies a factory for the use case that reads chat component preferences from the helper's
 * conversations repository.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.conversations.domain.usecases.GetChatComponentPreferenceUseCase

/**
 * Each call builds a new use case.
 */
internal val ConversationsHelperGetChatComponentPreference: () -> GetChatComponentPreferenceUseCase by lazy {
    { GetChatComponentPreferenceUseCase(ConversationsHelper.conversationsRepository) }
}
