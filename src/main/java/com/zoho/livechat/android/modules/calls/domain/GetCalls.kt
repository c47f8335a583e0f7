/*
 * Loads the stored chats of the Call type, attaches their last messages in one batch and maps each
 * to the public conversation model.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.CoroutineScope

/**
 * With no call chats the result is an empty list. Order follows what the last-message mapping
 * returns.
 */
internal suspend fun CoroutineScope.getCalls(): List<SalesIQConversation> = LiveChatUtil.getAllChats(SalesIQChat.Type.Call)
    .let { chats -> ConversationsHelper.getLastMessageMappedConversations(chats) }
    .map { chat -> ConversationsHelper.mapToSalesIQConversation(chat) }
