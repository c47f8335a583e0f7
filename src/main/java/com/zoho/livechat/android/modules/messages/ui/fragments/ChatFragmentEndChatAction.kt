/*
 * Ends the chat's timer and reloads the chat record, then restarts the end-chat timer from the
 * reloaded values. If an end time is set, the current input text is first sent through
 * PredictMessageStatus.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.api.PredictMessageStatus
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.toIntOrZero
import com.zoho.salesiqembed.ktx.toLongOrZero
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@JvmSynthetic
internal suspend fun ChatFragment.endChatAndRefresh(chat: SalesIQChat?) {
    if (salesIQChat?.timerEndTime.toIntOrZero() > 0) {
        PredictMessageStatus(salesIQChat?.visitorid, chatViewHolder.msgEditText.text?.toString(), LiveChatUtil.getSID(), salesIQChat?.chid).request()
    }
    // chat must be non-null here, because the !! throws otherwise.
    chatViewModel.endChatTimer(chat!!.chid)
    // The fetch runs on the IO dispatcher and replaces salesIQChat, so the next line reads the
    // refreshed timer values.
    salesIQChat = withContext(Dispatchers.IO) { fetchChatAfterEnd(chat) }
    handleEndChatStartTimer(salesIQChat?.timerStartTime.toLongOrZero(), salesIQChat?.timerEndTime.toIntOrZero())
}
