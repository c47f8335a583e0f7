/*
 * Resolves a bot trigger id and uses it to start a chat. It reports the outcome to either the
 * success or the failure start-chat callback, never both, and clears the matching stored
 * acknowledgement id on every exit path. The raw trigger result goes back to the caller unchanged.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.salesiqembed.android.tracking.UTSUtil
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty

internal suspend fun ChatViewModel.initiateVTSTriggerApi(
    customActionName: String?,
    acknowledgementKey: String?,
    hasCustomChatId: Boolean,
    ignoreDepartmentValidation: Boolean,
): SalesIQResult<String> {
    // A custom action bot takes precedence over the widget interaction bot
    val botResult = if (customActionName.isNotNullAndEmpty()) {
        UTSUtil.getBot("custom_actions", customActionName)
    } else {
        UTSUtil.getBot("widget_interaction", null)
    }
    val trigger = botResult?.id
    // Without a bot id no request is made, and the matching acknowledgement id is still cleared
    // before NoTriggerAvailable is returned.
    if (trigger == null) {
        val failure: SalesIQResult<String> =
            SalesIQResult.failure(SalesIQResult.Error(SalesIQError.NoTriggerAvailable.message))
        ConversationsHelper.clearStartChatAcknowledgementIdIfMatches(acknowledgementKey)
        return failure
    }
    val vtsTriggerResult =
        initiateVTSTrigger.invoke(trigger, acknowledgementKey, hasCustomChatId, !ignoreDepartmentValidation)
    if (vtsTriggerResult.isSuccess()) {
        invokeStartChatCallback(acknowledgementKey)
    }
    if (!vtsTriggerResult.isSuccess()) {
        invokeStartChatCallbackFailure(acknowledgementKey, vtsTriggerResult.error as SalesIQResult.Error)
        // The this qualifier targets the view model's own key, which the parameter of the same
        // name shadows; the parameter itself keeps its value for the clear below.
        this.acknowledgementKey = null
    }
    ConversationsHelper.clearStartChatAcknowledgementIdIfMatches(acknowledgementKey)
    return vtsTriggerResult
}
