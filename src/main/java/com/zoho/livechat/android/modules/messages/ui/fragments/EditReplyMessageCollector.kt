/*
 * Collects the message under edit or reply. Each emission refreshes the send and action buttons,
 * and a null value closes the edit/reply panel and puts back the saved draft.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.salesiqembed.ktx.isNull
import com.zoho.salesiqembed.ktx.show

internal  class EditReplyMessageCollector(
    private val fragment: ChatFragment,
) : suspend (Message?) -> Unit {
    override suspend fun invoke(data: Message?) {
        fragment.setSendInputButtonState(false)
        fragment.setActionButtonState()
        if (data.isNull()) {
            fragment.chatViewHolder.separatorView.show()
            fragment.chaneEditReplyLayoutHeight(0f)
            // A non-empty draft is restored with the cursor at its end; with no draft, the input
            // is cleared only when the chat status is 2.
            if (!fragment.chatViewModel.originalMessageContent.value.isNullOrEmpty()) {
                fragment.chatViewHolder.msgEditText.setText(fragment.chatViewModel.originalMessageContent.value.toString())
                fragment.chatViewHolder.msgEditText.setSelection(fragment.chatViewHolder.msgEditText.length())
            } else if (fragment.salesIQChat?.status == 2) {
                fragment.chatViewHolder.msgEditText.setText(null)
            }
        }
    }
}
