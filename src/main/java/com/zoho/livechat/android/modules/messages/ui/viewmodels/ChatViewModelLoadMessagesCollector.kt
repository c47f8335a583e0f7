/*
 * Collects each emitted message list, publishes it to the view model's message state and flags the
 * first delivery after the initial transcript call has completed.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

private class ChatViewModelLoadMessagesCollector(
    private val scope: CoroutineScope,
    private val viewModel: ChatViewModel,
) : FlowCollector<List<Message>> {
    override suspend fun emit(value: List<Message>) {
        // The check is launched separately, so emit does not wait for it. If the message being
        // replied to or edited is now deleted, the reply and edit state is reset.
        scope.launch {
            val replyMessage = value.firstOrNull {
                it.uniqueID == viewModel.replyMessageUId.value ||
                    it.uniqueID == viewModel.currentEditMessage.value?.uniqueID
            }
            if (replyMessage != null && replyMessage.isDeleted == true) {
                viewModel.resetMessageActionState()
            }
        }
        viewModel.messagesMutableStateFlow.value = value

        if (viewModel.isInitialTranscriptCallCompleted && !viewModel.isMessagesReceivedAfterFirstApi) {
            viewModel.isMessagesReceivedAfterFirstApi = true
        }
    }
}
