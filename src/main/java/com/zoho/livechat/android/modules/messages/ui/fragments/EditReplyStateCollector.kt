/*
 * Collects the edit/reply state text; when it becomes null, shows the separator and collapses the
 * edit/reply panel to zero height.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.salesiqembed.ktx.isNull
import com.zoho.salesiqembed.ktx.show

internal  class EditReplyStateCollector(
    private val fragment: ChatFragment,
) : suspend (String?) -> Unit {
    override suspend fun invoke(userMessage: String?) {
        if (userMessage.isNull()) {
            fragment.chatViewHolder.separatorView.show()
            fragment.chaneEditReplyLayoutHeight(0f)
        }
    }

}
