/*
 * Refreshes a conversation once a draft is loaded.
 */
package com.zoho.livechat.android.modules.conversations.ui

internal suspend fun ConversationsHelper.refreshConversationAfterDraft(
    chatId: String?
) {
    // Forwards chatId, which may be null, to sendRefreshBroadCast.
    sendRefreshBroadCast(chatId)
}
