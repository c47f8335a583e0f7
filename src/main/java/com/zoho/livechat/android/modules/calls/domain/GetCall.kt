/*
 * Looks up one call by id and converts it to the public conversation model. It returns null when
 * no call with that id is found.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.CoroutineScope

/**
 * The chat is wrapped in a one-element list to reuse the batch last-message mapping. firstOrNull
 * gives null if that mapping returns nothing.
 */
internal suspend fun CoroutineScope.getCall(id: String): SalesIQConversation? = LiveChatUtil.getCall(id)
    ?.let { ConversationsHelper.getLastMessageMappedConversations(listOf(it)).firstOrNull() }
    ?.let { ConversationsHelper.mapToSalesIQConversation(it) }
