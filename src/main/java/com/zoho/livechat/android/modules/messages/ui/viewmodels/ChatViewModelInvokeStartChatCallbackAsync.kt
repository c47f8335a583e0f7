/*
 * Looks up a chat by the acknowledgement key and passes it to the start-chat callback for that
 * key. A found chat is wrapped as success, and no match becomes an UnknownError failure.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.utils.LiveChatUtil

internal suspend fun ChatViewModel.invokeStartChatCallbackAsync(acknowledgementKey: String?) {
    val chat = LiveChatUtil.getChatWithAnyId(acknowledgementKey)
    val result = if (chat != null) {
        SalesIQResult.success(chat)
    } else {
        SalesIQResult.failure(SalesIQError.UnknownError)
    }
    ConversationsHelper.invokeStartChatCallback(acknowledgementKey, result)
}
