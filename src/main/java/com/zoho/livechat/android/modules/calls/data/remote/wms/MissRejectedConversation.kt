/*
 * Reports a rejected call's conversation as missed through the remote conversations source,
 * passing the current screen name and the response's conversation id.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * Handles rejected call conversations by calling the missConversation API.
 */
suspend fun CallsEventHandler.missRejectedConversation(response: MediaResponse) {
    conversationsRemoteDataSource.missConversation(
        LiveChatUtil.getScreenName(),
        response.conversationId,
        false
    )
}
