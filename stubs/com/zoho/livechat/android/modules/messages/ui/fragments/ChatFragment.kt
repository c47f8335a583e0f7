// Stand-in for the Zoho SalesIQ SDK's ChatFragment (not served): the chat screen, a list of the open chat's messages over a message box; without the chat server it sends nothing.
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.ui.ChatViewHolder

class ChatFragment : Fragment() {

    var salesIQChat: SalesIQChat? = null
    var currentChatId: String? = null
    var currentConversationId: String? = null

    val chatViewModel: ChatViewModel by lazy { ChatViewModel(requireActivity().application) }

    lateinit var chatViewHolder: ChatViewHolder

    private val messages = ArrayList<Message>()

    /** Swipes a message to reply to it. */
    val messageItemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT) {
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            chatViewModel.replyMessageUId.value = messages.getOrNull(viewHolder.bindingAdapterPosition)?.uniqueID
            chatViewHolder.chatRecyclerView.adapter?.notifyItemChanged(viewHolder.bindingAdapterPosition)
        }
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        chatViewHolder = ChatViewHolder(requireContext())
        chatViewHolder.chatRecyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = messages[position].content
            }

            override fun getItemCount() = messages.size
        }
        return chatViewHolder.rootView
    }

    /** Shows [messages] in the message list. */
    fun collectDataFromViewModelOnMessageUpdate(messages: List<Message>) {
        this.messages.clear()
        this.messages.addAll(messages)
        chatViewHolder.chatRecyclerView.adapter?.notifyDataSetChanged()
    }

    fun scrollToBottom() {
        if (messages.isNotEmpty()) chatViewHolder.chatRecyclerView.scrollToPosition(messages.size - 1)
    }

    /** Sets the height of the edit or reply bar, in pixels. */
    fun chaneEditReplyLayoutHeight(height: Float) {
        chatViewHolder.editReplyLayout.layoutParams.height = height.toInt()
        chatViewHolder.editReplyLayout.requestLayout()
    }

    /** Asks the chat server to take the chat as an offline message: there is none here. */
    fun makeOfflineRequest(chatId: String?) {
    }

    /** Where the list stood when a reply was opened, to go back to it. */
    class MessageScrollData

    /** Keeps the positions to go back to after replies. */
    class MessageScrollDataHelper
}
