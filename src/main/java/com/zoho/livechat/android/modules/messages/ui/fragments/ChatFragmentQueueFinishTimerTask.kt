/*
 * Timer task that runs on a background timer thread and switches to the UI thread. There it
 * recomputes the queue timer from the chat's queue start, end and position fields.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.isNotNull
import java.util.TimerTask

internal class ChatFragmentQueueFinishTimerTask(private val fragment: ChatFragment): TimerTask() {

    companion object {
        @JvmSynthetic
        internal fun handleQueueFinish(fragment: ChatFragment) {
            with(fragment) {
                val begin = salesIQChat!!.queueStartTime
                // Converting the position to Long makes the multiplication below produce a Long
                // product.
                val position = salesIQChat!!.queuePosition.toLong()
                // The end value scales with queue position. For example, queueEndTime 30 at
                // position 3 gives 90 before getInteger.
                val end = LiveChatUtil.getInteger(salesIQChat!!.queueEndTime * position).toInt()
                handleQueueTimer(begin, end)
            }
        }
    }

    override fun run() {
        // Skips when the fragment has no activity or chat, since handleQueueFinish dereferences
        // salesIQChat with !!.
        if (fragment.activity.isNotNull() && fragment.salesIQChat.isNotNull()) {
            fragment.activity?.runOnUiThread { handleQueueFinish(fragment) }
        }
    }

}
