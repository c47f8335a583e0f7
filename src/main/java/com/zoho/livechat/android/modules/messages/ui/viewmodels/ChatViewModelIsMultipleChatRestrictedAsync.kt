/*
 * Checks the multiple-chat restriction on the IO dispatcher, then passes the result to onComplete
 * back in the caller's coroutine context.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChatViewModel.isMultipleChatRestrictedAsync(onComplete: (Boolean) -> Unit) {
    val isMultipleChatRestricted = withContext(Dispatchers.IO) {
        LiveChatUtil.checkMultipleChatRestriction()
    }
    onComplete.invoke(isMultipleChatRestricted)
}
