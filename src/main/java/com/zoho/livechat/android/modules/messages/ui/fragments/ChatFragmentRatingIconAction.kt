/*
 * Opens the feedback dialog for a message's rating, but only when the message carries a rating and
 * feedback has not expired.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil

@JvmSynthetic
internal suspend fun ChatFragment.handleRatingIconClick(message: Message) {
    // Returns early when the attachment or rating is null, which guards the !! below.
    message.attachment?.rating ?: return
    val isFeedbackExpired = chatViewModel.isFeedbackExpired()
    if (!isFeedbackExpired) {
        LiveChatUtil.showFeedbackDialog(view?.context, salesIQChat, message.attachment!!.rating!!.toInt())
    }
}
