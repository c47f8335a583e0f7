// Stand-in for the Zoho SalesIQ SDK's ConversationsLoadCallback (not served): when the call's conversation is fetched, takes the stored chat and resumes the call's handling.
package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.utils.GetConversationsUtil
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

internal class ConversationsLoadCallback(
    private val chat: Ref.ObjectRef<SalesIQChat>,
    private val handler: CallsEventHandler,
    private val response: MediaResponse,
    private val continuation: Continuation<Unit>,
) : GetConversationsUtil.Listener {
    override fun onComplete() {
        handler.conversationsLocalDataSource.getChatFromConversationId(response.conversationId)?.let { chat.element = it }
        continuation.resume(Unit)
    }
}
