/*
 * Turns a callback-based conversation fetch into a suspend call. It builds a GetConversationsUtil
 * for the call's conversation and runs it on an executor. It then suspends until
 * ConversationsLoadCallback resumes the continuation; that callback also receives the shared chat
 * reference, the handler and the response.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import kotlinx.coroutines.CoroutineScope
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.utils.GetConversationsUtil
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

/**
 * Fetches the call's conversation and suspends until the fetch callback resumes.
 */
internal class InviteConversationLoader(
    private val chat: Ref.ObjectRef<SalesIQChat>,
    private val handler: CallsEventHandler,
    private val response: MediaResponse,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The coroutine stays suspended until the callback resumes it, so if the callback never
        // resumes, invoke never returns.
        suspendCoroutine { continuation: Continuation<Unit> ->
            val util = GetConversationsUtil(
                LiveChatUtil.getAVUID(),
                LiveChatUtil.getCVUID(),
                ConversationsLoadCallback(chat, handler, response, continuation)
            )
            util.setConversationId(response.conversationId)
            LiveChatUtil.submitTaskToExecutorServiceSafely(util)
        }
    }
}
