/*
 * Forwards the result of a chat reopen request to the chat fragment. The fragment's suspend
 * handlers run in its lifecycleScope, so they are cancelled along with the fragment's lifecycle.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import androidx.lifecycle.lifecycleScope
import com.zoho.livechat.android.api.ApiResponseCallback
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.invokeStartChatCallbackAsync
import kotlinx.coroutines.launch

class ChatFragmentReopenCallback(
    private val fragment: ChatFragment,
    private val reopenQuestion: Message
) : ApiResponseCallback {
    override fun onSuccess() {
        fragment.lifecycleScope.launch {
            fragment.onReopenSuccess()
        }
    }

    override fun onError(chatId: String?, errorCode: Int, errorMessage: String?) {
        // The reopen error handler runs only when the chat already has a conversation id, but the
        // error dialog is shown in either case.
        if (fragment.salesIQChat?.convID != null) {
            fragment.lifecycleScope.launch {
                fragment.onReopenError(errorCode, errorMessage)
            }
        }
        fragment.showErrorDialog(chatId, errorCode)
    }

    override fun onComplete() {
        fragment.chatViewModel.chatOpeningApiInProgress = false

        // The in-progress flag is cleared first. The start-chat callback then gets the
        // conversation id, falling back to the reopen question's acknowledgement key and then to
        // an empty string.
        fragment.lifecycleScope.launch { fragment.chatViewModel.invokeStartChatCallbackAsync(
            fragment.salesIQChat?.convID ?: reopenQuestion.acknowledgementKey ?: ""
        ) }
    }

}
