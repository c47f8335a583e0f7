/*
 * Refreshes messages only when no stored chat has a visitor id, looking the chat up first by
 * acknowledgement key and then by chat id.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.utils.LiveChatUtil

internal suspend fun ChatViewModel.refreshMessagesAsync(acknowledgementKey: String?, chatId: String?) {
    val chat = LiveChatUtil.getChatFromConvID(acknowledgementKey) ?: LiveChatUtil.getChat(chatId)
    if (chat?.visitorid == null) {
        refreshMessages.invoke(acknowledgementKey, chatId)
    }
}
