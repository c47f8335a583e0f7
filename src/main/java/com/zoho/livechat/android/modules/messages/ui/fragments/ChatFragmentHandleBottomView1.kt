/*
 * Shows or hides the reopen-chat group on the fragment's view holder, called with whether the chat
 * is in preview mode.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.view.View
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.utils.LiveChatUtil

internal class ChatFragmentHandleBottomView1(private val fragment: ChatFragment): Function1<Boolean,Unit> {
    override fun invoke(isPreviewMode: Boolean) {
        val canShow = ConversationsHelper.canShowReopenChat()
        // Every condition must hold, so preview mode alone hides the group even when reopening is
        // enabled.
        if (canShow && LiveChatUtil.isChatEnabled() && LiveChatUtil.isReopenEnabled() && !isPreviewMode && fragment.canShowReOpenLayout) {
            fragment.chatViewHolder.reopenGroup.visibility = View.VISIBLE
            fragment.setTitle()
            // The listener is set again on each visible call, and the new one replaces the old.
            fragment.chatViewHolder.reopenChatButtonText.setOnClickListener {
                fragment.handleReopenButtonClick()
            }
        } else {
            fragment.chatViewHolder.reopenGroup.visibility = View.GONE
        }
    }
}
