/*
 * Checks that the chat behind the fragment still exists. If it is gone, it hides the keyboard and
 * shows an alert whose confirm and dismiss callbacks both finish the hosting activity.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.R
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.isNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun ChatFragment.checkConversationAvailable() {
    val chat = withContext(Dispatchers.IO) {
        // Looks up the chat by conversation id first and falls back to the chat id only when that
        // returns null.
        LiveChatUtil.getChatFromConvID(currentConversationId) ?: LiveChatUtil.getChat(currentChatId)
    }

    if (chat.isNull()) {
        val title = getString(R.string.mobilisten_conversation_unavailable)
        val message = getString(R.string.mobilisten_common_okay)

        if (view.isNotNull()) {
            LiveChatUtil.hideKeyboard(view)
        }

        showAlertDialog(
            title,
            message,
            { dialog, _ ->
                activity?.finish()
            },
            {
                activity?.finish()
            }
        )
    }
}
