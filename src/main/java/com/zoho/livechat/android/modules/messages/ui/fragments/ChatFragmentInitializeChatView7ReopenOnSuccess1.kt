/*
 * Reloads the chat by its conversation id and passes it to the start-chat callback as a success.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChatFragment.chatFragmentInitializeChatView7ReopenOnSuccess1() {
    // The lookup runs on the IO dispatcher, off the main thread.
    val chatObj = withContext(Dispatchers.IO) {
        LiveChatUtil.getChatWithAnyId(salesIQChat?.convID)
    }
    // If no chat is found, no callback is made.
    chatObj?.let {
        ConversationsHelper.invokeStartChatCallback(salesIQChat?.convID!!, SalesIQResult.success(it))
    }
}
