/*
 * On each sync signal, ignores the sync data and re-applies the view model's current message list
 * to the fragment when it is non-null. It then asks the fragment to mark messages read on the
 * server.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData

internal  class MessagesStateSyncCollector(
    private val fragment: ChatFragment,
) : suspend (MessageSyncData) -> Unit {
    override suspend fun invoke(messageSyncData: MessageSyncData) {
        (fragment.chatViewModel.messagesStateFlow.value as List<Message>?)?.let {
            fragment.collectDataFromViewModelOnMessageUpdate(it)
        }
        fragment.readMessageInServerIfPossible()
    }

}
