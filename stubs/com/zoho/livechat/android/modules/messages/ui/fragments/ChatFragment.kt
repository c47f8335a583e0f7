// Stand-in for the Zoho SalesIQ SDK's ChatFragment (not served): the chat screen, a list of the open chat's messages over a message box; without the chat server it sends nothing.
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.modules.messages.ui.bottomsheets.MessageActionsBottomSheet
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.ui.ChatViewHolder
import kotlinx.coroutines.launch

class ChatFragment : Fragment() {

    var salesIQChat: SalesIQChat? = null
    var currentChatId: String? = null
    var currentConversationId: String? = null

    val chatViewModel: ChatViewModel by lazy { ViewModelProvider(this)[ChatViewModel::class.java] }

    lateinit var chatViewHolder: ChatViewHolder

    var messagesAdapter: MessagesAdapter? = null

    /** Swipes a message to reply to it. */
    val messageItemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT) {
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            ChatFragmentSwipeReplyHandler(this@ChatFragment).invoke(messagesAdapter?.getMessage(viewHolder.bindingAdapterPosition))
            chatViewHolder.chatRecyclerView.adapter?.notifyItemChanged(viewHolder.bindingAdapterPosition)
        }
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        chatViewHolder = ChatViewHolder(requireContext())
        messagesAdapter = MessagesAdapter().also { it.setSalesIQChat(salesIQChat) }
        chatViewHolder.chatRecyclerView.adapter = messagesAdapter
        return chatViewHolder.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        messageItemTouchHelper.attachToRecyclerView(chatViewHolder.chatRecyclerView)
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch { chatViewModel.messagesStateFlow.collect { MessageUpdateCollector(this@ChatFragment).invoke(it) } }
        scope.launch { chatViewModel.currentEditMessage.collect { EditReplyMessageCollector(this@ChatFragment).invoke(it) } }
        scope.launch {
            chatViewModel.messageDataTransferProgressMutableStateFlow.collect { MessageProgressCollector(this@ChatFragment).invoke(it) }
        }
    }

    /** Shows [messages] in the message list. */
    fun collectDataFromViewModelOnMessageUpdate(messages: List<Message>) {
        messagesAdapter?.messages = messages
        messagesAdapter?.notifyDataSetChanged()
    }

    fun scrollToBottom() {
        val count = messagesAdapter?.itemCount ?: 0
        if (count > 0) chatViewHolder.chatRecyclerView.scrollToPosition(count - 1)
    }

    /** Sets the height of the edit or reply bar, in pixels. */
    fun chaneEditReplyLayoutHeight(height: Float) {
        chatViewHolder.editReplyLayout.layoutParams.height = height.toInt()
        chatViewHolder.editReplyLayout.requestLayout()
    }

    /** Tells that the chosen file is over the upload size limit. */
    fun showFileUploadSizeExceededDialog(isVideo: Boolean) {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.mobilisten_file_upload_size_limit_exceeded)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** Shows the message being replied to or edited above the message box. */
    fun showEditReplyLayout(data: MessageActionsBottomSheet.MessageOperationData) {
        chatViewHolder.editReplyTextView.text = data.message?.content
        data.message?.let { loadImageIfAvailable(it, chatViewHolder) }
        chaneEditReplyLayoutHeight(ViewGroup.LayoutParams.WRAP_CONTENT.toFloat())
    }

    /** Shows a dialog that runs [onPositiveClick] on its button and [onDismiss] when it closes. */
    fun showAlertDialog(
        title: String?,
        message: String?,
        onPositiveClick: (DialogInterface, Int) -> Unit,
        onDismiss: () -> Unit,
    ) {
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, onPositiveClick)
            .setOnDismissListener { onDismiss() }
            .show()
    }

    fun setSendInputButtonState(isEnabled: Boolean) {
        chatViewHolder.sendButton.isEnabled = isEnabled
    }

    /** The send button works while the message box holds text. */
    fun setActionButtonState() {
        chatViewHolder.sendButton.isEnabled = !chatViewHolder.msgEditText.text.isNullOrBlank()
    }

    /** Marks the chat's messages as read: here, on this device only. */
    fun readMessageInServerIfPossible() {
        chatViewModel.updateUnreadCount(salesIQChat?.chid, 0)
    }

    /** Shows the seconds left of a queue wait of [end] seconds that began at [begin] (ms); hides it once over. */
    fun handleQueueTimer(begin: Long, end: Int) {
        val secondsLeft = end - (System.currentTimeMillis() - begin) / 1000
        chatViewHolder.queueParent.visibility = if (secondsLeft > 0) View.VISIBLE else View.GONE
        chatViewHolder.queueParent.text = secondsLeft.toString()
    }

    /** Asks the chat server to take the chat as an offline message: there is none here. */
    fun makeOfflineRequest(chatId: String?) {
    }

    /** Where the list stood when a reply was opened, to go back to it. */
    class MessageScrollData

    /** Keeps the positions to go back to after replies. */
    class MessageScrollDataHelper

    companion object {
        /** Shows the image of [message] in the reply bar of [holder], or hides the image view when it has none. */
        @JvmStatic
        fun loadImageIfAvailable(message: Message, holder: ChatViewHolder) {
            val url = message.attachment?.url
            holder.editReplyImageView.visibility = if (url == null) View.GONE else View.VISIBLE
            if (url != null) Glide.with(holder.editReplyImageView).load(url).into(holder.editReplyImageView)
        }
    }
}
