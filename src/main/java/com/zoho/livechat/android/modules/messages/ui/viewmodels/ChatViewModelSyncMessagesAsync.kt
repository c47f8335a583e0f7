/*
 * Stores incoming messages either with a simulated typing phase for each one, or by syncing them
 * one by one.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.domain.entities.Message

internal suspend fun ChatViewModel.syncMessagesAsync(
    typingDelayInSeconds: Long?,
    messages: List<Message>
) {
    if (typingDelayInSeconds != null) {
        addMessages.invoke(messages, true)
        messages.forEach { msg ->
            updateMessageTypingStatus.invoke(msg.chatId, msg.id, true)
            // A message's own typingDelay overrides the shared value, and seconds become
            // milliseconds: 2 pauses 2000 ms. Messages run in turn, so the pauses add up.
            val delay = msg.meta?.typingDelay ?: typingDelayInSeconds
            kotlinx.coroutines.delay(delay * 1000)
            updateMessageTypingStatus.invoke(msg.chatId, msg.id)
        }
    } else {
        messages.forEach { msg ->
            syncMessage.invoke(msg)
        }
    }
}
