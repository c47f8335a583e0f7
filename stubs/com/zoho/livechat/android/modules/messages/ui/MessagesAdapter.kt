// Stand-in for the Zoho SalesIQ SDK's MessagesAdapter (not served): the list of a chat's messages, one text row each, with the file progress after a message's text.
package com.zoho.livechat.android.modules.messages.ui

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message

class MessagesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** What a partial update of a row changes. */
    enum class Payload {
        Progress,
    }

    var messages: List<Message> = emptyList()
    private var salesIQChat: SalesIQChat? = null

    fun setSalesIQChat(chat: SalesIQChat?) {
        salesIQChat = chat
    }

    /** Row of the message with this id, or -1. */
    fun getPosition(messageId: String?): Int = messages.indexOfFirst { it.id == messageId }

    fun getMessage(position: Int): Message? = messages.getOrNull(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = messages[position].content
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val progress = payloads.filterIsInstance<List<*>>().lastOrNull { it.firstOrNull() == Payload.Progress }
        if (progress == null) {
            onBindViewHolder(holder, position)
        } else {
            (holder.itemView as TextView).text = "${messages[position].content} ${progress.getOrNull(2)}%"
        }
    }

    override fun getItemCount() = messages.size

    companion object {
        /** Shows [text] of [message] in [textView]. */
        @JvmStatic
        fun setFormattedTextToTextView(textView: TextView, text: String?, message: Message, isLeft: Boolean) {
            textView.text = text
        }
    }
}
