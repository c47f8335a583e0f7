/*
 * Delivers the outcome of a start-chat request to whichever callbacks were registered under the
 * request key, in either the current or the legacy callback map.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.VisitorChat
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * Checks both maps for key, so one key can fire two callbacks. Each callback that fires is
 * removed, which means it runs at most once. The return value is the removed legacy callback, or
 * null when none was registered, even if a current-style callback fired.
 */
internal suspend fun ConversationsHelper.invokeStartChatCallbacks(
    key: String,
    chat: SalesIQChat?,
    salesIQResult: SalesIQResult<Any>,
): ZohoSalesIQResultCallback<VisitorChat>? {
    startChatCallbacks[key]?.let { callback ->
        val result = when (chat) {
            null -> {
                // Passes on the error from salesIQResult and falls back to UnknownError when that
                // error is null.
                SalesIQResult.failure(salesIQResult.error ?: SalesIQError.UnknownError)
            }

            else -> {
                // Current-style callbacks receive the chat mapped through
                // mapToSalesIQConversation.
                SalesIQResult.success(mapToSalesIQConversation(chat))
            }
        }
        callback.onComplete(result)
        // Removing the callback after it completes keeps a repeated invocation for the same key
        // from notifying it again.
        startChatCallbacks.remove(key)
    }
    startChatLegacyCallbacks[key]?.let { callback ->
        val result: SalesIQResult<VisitorChat> = when (chat) {
            null -> {
                SalesIQResult.failure(salesIQResult.error ?: SalesIQError.UnknownError)
            }

            else -> {
                // Legacy callbacks receive a VisitorChat built by LiveChatUtil rather than the
                // mapped conversation.
                SalesIQResult.success(LiveChatUtil.getVisitorChatObject(chat))
            }
        }
        callback.onComplete(result)
        // Returns the removed legacy callback to the caller.
        return startChatLegacyCallbacks.remove(key)
    }
    return null
}
