// Stand-in for the Zoho SalesIQ SDK's MessagesRepository (not served): chat messages, which live on the SalesIQ server; none is reachable here.
package com.zoho.livechat.android.modules.messages.data.repository

import android.app.Application
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase

class MessagesRepository private constructor(val application: Application) {

    /** Fetches a chat's messages: they live on the SalesIQ server, so the fetch fails. */
    suspend fun syncMessages(
        acknowledgementKey: String?,
        conversationId: String?,
        chatId: String,
        rChatId: String?,
        fromTime: Long?,
        toTime: Long?,
        limit: Int?,
        isChatEnd: Boolean,
        messageSyncType: SyncMessagesTranscriptUseCase.MessageSyncType,
        forceRefresh: Boolean = false
    ): SalesIQResult<Unit> = SalesIQResult.failure(SalesIQResult.Error("The SalesIQ server is not reachable"))

    companion object {
        private var instance: MessagesRepository? = null

        /** The one repository of this application. */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Application): MessagesRepository =
            instance ?: MessagesRepository(context).also { instance = it }
    }
}
