// Stand-in for the Zoho SalesIQ SDK's ConversationsRemoteDataSource (not served): no SalesIQ server is reachable, so every request fails.
package com.zoho.livechat.android.modules.conversations.data.remote

import com.zoho.livechat.android.modules.common.result.SalesIQResult

class ConversationsRemoteDataSource private constructor() {

    /** Reports a call conversation as missed. */
    fun missConversation(screenName: String?, conversationId: String?, isDirectCall: Boolean): SalesIQResult<Unit> =
        SalesIQResult.failure(SalesIQResult.Error("SalesIQ server is not reachable"))

    companion object {
        private val instance = ConversationsRemoteDataSource()

        @JvmStatic
        fun getInstance(): ConversationsRemoteDataSource = instance
    }
}
