/*
 * For each progress entry, finds its message's adapter position and requests a partial rebind with
 * a Progress payload, the message id and the progress value.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter

internal class MessageProgressCollector(
    private val fragment: ChatFragment,
) : suspend (List<MessageProgress>) -> Unit {
    override suspend fun invoke(filteredData: List<MessageProgress>) {
        filteredData.forEach {
            // A missing adapter or an unknown message id both yield -1, and that entry is skipped.
            val pos = fragment.messagesAdapter?.getPosition(it.messageId) ?: -1
            if (pos != -1) fragment.messagesAdapter?.notifyItemChanged(
                pos,
                listOf(MessagesAdapter.Payload.Progress, it.messageId, it.progress)
            )
        }
    }
}
