/*
 * Pulls messages for the call's chat through the handler's messages repository, reading
 * identifiers from the shared chat reference, which must already hold a chat.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import kotlinx.coroutines.CoroutineScope
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import kotlin.jvm.internal.Ref

/**
 * Syncs the newest messages of the call's chat.
 */
internal class InviteTranscriptSyncer(
    private val handler: CallsEventHandler,
    private val chat: Ref.ObjectRef<SalesIQChat>,
    private val response: MediaResponse,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // If chat.element or its chid is null, the !! throws a NullPointerException; the Bottom
        // type selects which end of the transcript is synced.
        handler.messagesRepository.syncMessages(
            chat.element?.convID,
            response.conversationId,
            chat.element?.chid!!,
            chat.element?.rchatid,
            null,
            null,
            null,
            false,
            SyncMessagesTranscriptUseCase.MessageSyncType.Bottom
        )
    }
}
