/*
 * Lazily builds one UpdateChatComponentPreferenceUseCase over ConversationsHelper's conversations
 * repository, which is read only on the property's first access.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.conversations.domain.usecases.UpdateChatComponentPreferenceUseCase

private val ConversationsHelperUpdateChatComponentPreferenceUseCase: UpdateChatComponentPreferenceUseCase by lazy {
    UpdateChatComponentPreferenceUseCase(ConversationsHelper.conversationsRepository)
}
