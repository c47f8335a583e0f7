/*
 * Reports the outcome of a chat lookup to a result callback.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.VisitorChat
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult

/**
 * Only the nullness of chat decides the outcome, and the success value is the visitorChat argument
 * rather than anything read from chat. For example, a found chat paired with visitorChat V yields
 * success(V).
 */
internal suspend fun ConversationsHelper.completeGetChat(
    chat: SalesIQChat?,
    callback: ZohoSalesIQResultCallback<VisitorChat>,
    visitorChat: VisitorChat
) {
    when (chat) {
        null -> {
            // A missing chat is always reported as ConversationNotAvailable.
            callback.onComplete(SalesIQResult.failure(SalesIQError.ConversationNotAvailable))
        }

        else -> {
            callback.onComplete(SalesIQResult.success(visitorChat))
        }
    }
}
