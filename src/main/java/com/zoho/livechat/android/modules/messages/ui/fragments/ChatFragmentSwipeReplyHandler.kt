/*
 * Handles a swipe-to-reply gesture. A null message is ignored; otherwise the message's uniqueID is
 * stored in replyMessageUId and the reply layout opens from the reply template copied with that
 * message.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.bottomsheets.MessageActionsBottomSheet

class ChatFragmentSwipeReplyHandler(
    private val fragment: ChatFragment
) : (Message?) -> Unit {
    override fun invoke(message: Message?) {
        if (message == null) {
            return
        }
        fragment.chatViewModel.replyMessageUId.value = message.uniqueID
        fragment.showEditReplyLayout(
            MessageActionsBottomSheet.MessageOperationData.reply.copy(message = message)
        )
    }
}
