/*
 * Each invoke fetches the conversations repository through getInstance, passing the application
 * held by ZSIQAVCallHelper.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository

internal object ConversationsRepositoryProvider : () -> ConversationsRepository {
    override fun invoke() = ConversationsRepository.getInstance(
        context = ZSIQAVCallHelper.application,
    )
}
