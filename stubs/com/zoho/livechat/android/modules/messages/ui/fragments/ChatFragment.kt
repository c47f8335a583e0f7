// Stand-in for the Zoho SalesIQ SDK's ChatFragment (not served): the chat screen, a list of the open chat's messages over a message box; without the chat server it sends nothing.
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.modules.messages.ui.bottomsheets.MessageActionsBottomSheet
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.ui.ChatViewHolder

class ChatFragment : Fragment() {

    var salesIQChat: SalesIQChat? = null
    var currentChatId: String? = null
    var currentConversationId: String? = null

    val chatViewModel: ChatViewModel by lazy { ChatViewModel(requireActivity().application) }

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
        chatViewHolder.editReplyLayout.removeAllViews()
        chatViewHolder.editReplyLayout.addView(TextView(requireContext()).apply { text = data.message?.content })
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

    /** Asks the chat server to take the chat as an offline message: there is none here. */
    fun makeOfflineRequest(chatId: String?) {
    }

    /** Where the list stood when a reply was opened, to go back to it. */
    class MessageScrollData

    /** Keeps the positions to go back to after replies. */
    class MessageScrollDataHelper
}
