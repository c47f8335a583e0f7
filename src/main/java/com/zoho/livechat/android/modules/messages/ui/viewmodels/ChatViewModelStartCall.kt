/*
 * Starts a call for a chat through ZSIQAVCallHelper and, on success, registers it with
 * initiateCallUseCase using the attender name and the helper's result data. When the helper fails
 * with NoInternet, a no-internet info message is shown instead.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import android.app.Application
import android.content.Context

import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError

internal suspend fun ChatViewModel.startCall(chat: SalesIQChat, context: Context) {
    // Without a visitor id no call is attempted, which also keeps the later visitorid!! from
    // throwing.
    if (chat.visitorid == null) return
    val result =
        ZSIQAVCallHelper.initiateCallWithSalesIQRtcpSDK(context, chat, false)
    if (result.isSuccess) {
        initiateCallUseCase.invoke(
            chat.visitorid!!,
            chat.getAttenderName(),
            result.data
        )
    }
    // Only the NoInternet failure updates the info message; every other failure ends silently.
    if (!result.isSuccess && (result.error as SalesIQError) == SalesIQError.NoInternet) {
        ZSIQAVCallHelper.updateInfoMessage(
            getApplication<Application>().getString(
                R.string.livechat_common_nointernet
            )
        )
    }
}
