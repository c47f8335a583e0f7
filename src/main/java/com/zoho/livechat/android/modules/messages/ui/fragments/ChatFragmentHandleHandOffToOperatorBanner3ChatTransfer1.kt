/*
 * Receives the result of a chat transfer request and tells the user about failures with a toast,
 * while completion and success do nothing.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import androidx.lifecycle.lifecycleScope
import com.zoho.livechat.android.R
import com.zoho.livechat.android.api.ApiResponseCallback
import com.zoho.livechat.android.constants.SalesIQConstants
import com.zoho.livechat.android.utils.MobilistenUtil
import kotlinx.coroutines.launch

internal class ChatFragmentHandleHandOffToOperatorBanner3ChatTransfer1(private val fragment: ChatFragment): ApiResponseCallback {
    override fun onComplete() {

    }

    override fun onError(chatId: String?, errorCode: Int, errorMessage: String?) {
        // Runs in the fragment's lifecycle scope, which uses the main thread, so the toast is
        // shown there.
        fragment.lifecycleScope.launch {
            // Two known codes get their own messages, and any other code falls back to the general
            // failure text.
            val errorMessage = when(errorCode) {
                SalesIQConstants.Error.Codes.NO_ONLINE_USER_IN_DEPARTMENT.code -> fragment.getString(R.string.mobilisten_error_chat_transfer_no_online_user_failure)
                SalesIQConstants.Error.Codes.CHAT_TRANSFER_ALREADY_IN_PROGRESS.code -> fragment.getString(R.string.mobilisten_error_chat_transfer_already_in_progress_failure)
                else -> fragment.getString(R.string.mobilisten_general_failure_error)
            }
            MobilistenUtil.showToast(errorMessage, 0)
        }
    }

    override fun onSuccess() {
        
    }
}
