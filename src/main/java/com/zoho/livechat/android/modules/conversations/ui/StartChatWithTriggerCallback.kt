/*
 * Routes the outcome of a start-chat trigger to its next step. A success, or a failure whose error
 * is the pre-chat-form wait, opens the chat window through openChatWindowIfBotAvailable. Any other
 * error goes to invokeErrorCallback together with the acknowledgement key. Both callback kinds,
 * the scope and the activity are handed on unchanged.
 */
package com.zoho.livechat.android.modules.conversations.ui

import android.app.Activity
import com.zoho.livechat.android.VisitorChat
import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import kotlinx.coroutines.CoroutineScope

/**
 * Only isSuccess and error are read from the result; the Boolean value it carries is never
 * inspected here.
 */
private suspend fun startChatWithTriggerCallback(
    result: SalesIQResult<Boolean>,
    customActionName: String?,
    acknowledgementKey: String,
    hasCustomChatId: Boolean,
    department: Channel.Department?,
    callback: ZohoSalesIQResultCallback<SalesIQConversation>?,
    legacyCallback: ZohoSalesIQResultCallback<VisitorChat>?,
    scope: CoroutineScope,
    currentActivity: Activity
) {
    // A success opens the window with no error argument. The final else requires a failed result
    // to carry a non-null error, or the !! throws a NullPointerException.
    if (result.isSuccess) {
        openChatWindowIfBotAvailable(
            customActionName,
            acknowledgementKey,
            hasCustomChatId,
            department,
            callback,
            legacyCallback,
            scope,
            currentActivity
        )
    } else if (result.error == SalesIQError.WaitingForUserInputToStartChatAsPreChatFormEnabled) {
        // Inside this branch the check has already matched, so this value is the pre-chat-form
        // error.
        val preChatFormError: SalesIQError? = if (result.error == SalesIQError.WaitingForUserInputToStartChatAsPreChatFormEnabled) {
            SalesIQError.WaitingForUserInputToStartChatAsPreChatFormEnabled
        } else {
            null
        }
        // Same call as the success branch, plus the pre-chat-form error as a trailing argument.
        openChatWindowIfBotAvailable(
            customActionName,
            acknowledgementKey,
            hasCustomChatId,
            department,
            callback,
            legacyCallback,
            scope,
            currentActivity,
            preChatFormError
        )
    } else invokeErrorCallback(callback, legacyCallback, acknowledgementKey, result.error!!)
}
