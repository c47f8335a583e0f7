/*
 * Reports a failed bot trigger: the start-chat callback gets a BotsTriggerFailed failure, then the
 * stored acknowledgement id is cleared only if it matches this conversation.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper

internal suspend fun notifyTriggerFailed(conversationId: String?) {
    ConversationsHelper.invokeStartChatCallback(
        conversationId,
        SalesIQResult.failure(SalesIQError.BotsTriggerFailed)
    )
    ConversationsHelper.clearStartChatAcknowledgementIdIfMatches(conversationId)
}
