/*
 * Forwards each non-null emitted message list to the fragment's message-update handling; a null
 * emission is ignored.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.messages.domain.entities.Message

internal class MessageUpdateCollector(
    private val fragment: ChatFragment,
) : suspend (List<Message>?) -> Unit {
    override suspend fun invoke(messages: List<Message>?) {
        messages?.let {
            fragment.collectDataFromViewModelOnMessageUpdate(messages)
        }
    }
}
