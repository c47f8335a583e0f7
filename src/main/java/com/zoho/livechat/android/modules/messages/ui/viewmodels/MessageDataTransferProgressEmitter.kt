package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress

/**
 * Updates the message data transfer progress flow with the latest list of message progress items.
 *
 * @param messageProgressList The updated list of [MessageProgress] representing the current file
 * transfer progress for messages in the chat.
 */
internal fun ChatViewModel.emitMessageDataTransferProgress(
    messageProgressList: List<MessageProgress>
) {
    // StateFlow skips a value equal to the current one, so collectors are not notified about an
    // unchanged list.
    messageDataTransferProgressMutableStateFlow.value = messageProgressList
}
