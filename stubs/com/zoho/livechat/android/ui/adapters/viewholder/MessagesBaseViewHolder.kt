// Stand-in for the Zoho SalesIQ SDK's MessagesBaseViewHolder (not served): a row of the chat's message list, with the message's text over the row's own layout.
package com.zoho.livechat.android.ui.adapters.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener

open class MessagesBaseViewHolder(
    itemView: View,
    val itemClickListener: MessagesItemClickListener?
) : RecyclerView.ViewHolder(itemView) {

    /** The message that the row shows. */
    var message: Message? = null

    /** The message's text. */
    var textMessageView: TextView? = null

    /** Puts the message's text at the top of the row's own layout. */
    fun setInnerViewGroup(viewGroup: ViewGroup) {
        textMessageView = TextView(viewGroup.context).also { viewGroup.addView(it, 0) }
    }

    fun get_10DpInPixelsFloat(): Float = 10 * itemView.resources.displayMetrics.density

    open fun render(chat: SalesIQChat?, message: Message) {
        this.message = message
    }

    /** Rows of the operator's and the bot's messages stand on the left. */
    open fun isLeft(): Boolean = true
}
