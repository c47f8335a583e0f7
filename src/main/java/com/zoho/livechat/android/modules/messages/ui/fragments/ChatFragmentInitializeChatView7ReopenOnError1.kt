/*
 * Reports failure to the start-chat callback of the chat's conversation as a dynamic error with
 * the given code and message.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper

internal suspend fun ChatFragment.chatFragmentInitializeChatView7ReopenOnError1(code: Int, message: String) {
    // Throws if salesIQChat or its convID is null.
    ConversationsHelper.invokeStartChatCallback(salesIQChat?.convID!!, SalesIQResult.failure(
        SalesIQError.DynamicError(code, message)))
}
