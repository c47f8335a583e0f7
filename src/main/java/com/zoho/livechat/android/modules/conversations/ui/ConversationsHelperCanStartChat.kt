/*
 * Resolves a stored chat from an id supplied by the caller.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * Delegates the lookup to LiveChatUtil.getChatWithAnyId and returns null when nothing matches.
 */
internal suspend fun ConversationsHelper.getChatWithCustomId(customChatId: String): SalesIQChat? {
    return LiveChatUtil.getChatWithAnyId(customChatId)
}
