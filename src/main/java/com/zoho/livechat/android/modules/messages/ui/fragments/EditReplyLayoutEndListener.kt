/*
 * Handles the end of an edit-or-reply layout animation. The layout's fixed height is released to
 * wrap its content, the message's image is loaded into the holder, and the list scrolls to the
 * bottom if the captured first visible position was 0. Start, cancel and repeat do nothing.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.animation.Animator
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.ui.ChatViewHolder

internal class EditReplyLayoutEndListener(
    private val layoutEditOrReply: ConstraintLayout,
    private val firstVisibleItemPosition: Int,
    private val fragment: ChatFragment,
    private val message: Message,
    private val holder: ChatViewHolder,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        layoutEditOrReply.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Without requestLayout, the WRAP_CONTENT height would not take effect.
        layoutEditOrReply.requestLayout()
        ChatFragment.loadImageIfAvailable(message, holder)
        if (firstVisibleItemPosition == 0) {
            fragment.scrollToBottom()
        }
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
