/*
 * Passes only the success flag of a pre-chat question result to the optional callback.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.common.result.SalesIQResult

internal fun ChatViewModel.notifyPreChatFormQuestionComplete(onComplete: ((Boolean) -> Unit)?, result: SalesIQResult<Unit>): Unit =
    onComplete?.invoke(result.isSuccess) ?: Unit
