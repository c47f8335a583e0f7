// Stand-in for the Zoho SalesIQ SDK's ChatFragment (not served): the chat screen, a list of the open chat's messages over a message box; without the chat server it sends nothing.
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.modules.messages.ui.bottomsheets.MessageActionsBottomSheet
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.ui.ChatViewHolder
import com.zoho.livechat.android.ui.customviews.ZoomableImageView
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File
import java.util.Timer

class ChatFragment : Fragment() {

    var salesIQChat: SalesIQChat? = null
    var currentChatId: String? = null
    var currentConversationId: String? = null

    val chatViewModel: ChatViewModel by lazy { ViewModelProvider(this)[ChatViewModel::class.java] }

    lateinit var chatViewHolder: ChatViewHolder

    var messagesAdapter: MessagesAdapter? = null

    /** The alert dialog on screen, if any. */
    var displayedAlertDialog: AlertDialog? = null

    /** The timers of the operator wait, the ended chat and the queue. */
    var waitingTimer: Timer? = null
    var endChatTimer: Timer? = null
    var queueTimer: Timer? = null

    /** Waits for the bot of a trigger to take the chat. */
    var botTriggerWaitingJob: Job? = null

    /** The chat screen's toolbar, when its activity hands one in. */
    var toolbar: Toolbar? = null

    val actionBar: ActionBar? get() = (activity as? AppCompatActivity)?.supportActionBar

    /** Whether the bar that reopens an ended chat may show. */
    var canShowReOpenLayout = true

    /** The suggested replies above the message box. */
    val currentSuggestionsLayout: View get() = chatViewHolder.suggestionsLayout

    /** Swipes a message to reply to it. */
    val messageItemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT) {
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            ChatFragmentSwipeReplyHandler(this@ChatFragment).invoke(messagesAdapter?.getMessage(viewHolder.bindingAdapterPosition))
            chatViewHolder.chatRecyclerView.adapter?.notifyItemChanged(viewHolder.bindingAdapterPosition)
        }
    })

    /** Hands the chat's broadcasts to [ChatFragmentBroadcastHandler]. */
    private val mobilistenBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            lifecycleScope.launch { ChatFragmentBroadcastHandler(intent, this@ChatFragment).handleReceive() }
        }
    }

    override fun onStart() {
        super.onStart()
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(mobilistenBroadcastReceiver, IntentFilter("receivelivechat"))
    }

    override fun onStop() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mobilistenBroadcastReceiver)
        super.onStop()
    }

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

    /** Shows the seconds left of an ended chat's timer of [end] seconds that began at [begin] (ms), in the wait bar. */
    fun handleEndChatStartTimer(begin: Long, end: Int) = handleQueueTimer(begin, end)

    /** The ended chat as it is stored now. */
    fun fetchChatAfterEnd(chat: SalesIQChat): SalesIQChat? = LiveChatUtil.getChat(chat.chid) ?: chat

    /** Opens the camera. */
    fun takePicture() {
        startActivity(Intent(MediaStore.ACTION_IMAGE_CAPTURE))
    }

    /** Names the screen after the chat's operator, else its department. */
    fun setTitle() {
        activity?.title = salesIQChat?.attenderName ?: salesIQChat?.departmentName
    }

    /** Reopening a chat asks the chat server, which there is none of here: the bar goes. */
    fun handleReopenButtonClick() {
        chatViewHolder.reopenGroup.visibility = View.GONE
    }

    /** The chat is open again: the reopen bar goes. */
    suspend fun onReopenSuccess() {
        chatViewHolder.reopenGroup.visibility = View.GONE
    }

    /** Tells why the chat could not be reopened. */
    suspend fun onReopenError(errorCode: Int, errorMessage: String?) {
        MobilistenUtil.showToast(errorMessage)
    }

    /** Tells that a request for the chat [chatId] failed with [errorCode]. */
    fun showErrorDialog(chatId: String?, errorCode: Int) {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.mobilisten_general_failure_error)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** A new message of the visitor with [text] in [chat], not sent yet. */
    fun getNewMessageInstance(chat: SalesIQChat?, text: String?): Message? {
        chat ?: return null
        val time = System.currentTimeMillis().toString()
        return Message(time, chat.chid, chat.convID, chat.convID, time, Message.Type.Text, text, Message.Status.Sending)
    }

    /** Position of the first message wholly in sight, -1 when none. */
    fun getFirstCompletelyVisibleItemPosition(): Int =
        (chatViewHolder.chatRecyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()

    /** Puts the visitor's [text] into the chat; without the chat server it stays on this device. */
    fun sendMessage(text: String) {
        getNewMessageInstance(salesIQChat, text)?.let { chatViewModel.addMessageAsync(it, true) }
    }

    /** Answers the pre-chat form with [text], as a message of the chat. */
    fun sendFormMessage(text: String) = sendMessage(text)

    /** Sends [text] when no pre-chat form stands before the chat. */
    fun handleSendButtonClickNoForm(text: String) = sendMessage(text)

    /** Sends [text] as the answer of the form or as a message. */
    fun handleSendButtonClick(text: String) = if (LiveChatUtil.isFormContextStarted()) sendFormMessage(text) else sendMessage(text)

    /** Records that the visitor agreed to the chat's terms and stores the chat. */
    fun setChatConsentAcceptedAndSyncConversation() {
        LiveChatUtil.isChatConsentAccepted = true
        salesIQChat?.let { CursorUtility.syncConversation(it) }
    }

    /** Asks the visitor to agree to the chat's terms before [text] goes; [onAccept] runs on yes. */
    fun askGdprConsentPopUp(text: String, onAccept: DialogInterface.OnClickListener) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.livechat_gdpr_chatconsent_title)
            .setPositiveButton(R.string.livechat_gdpr_chatconsent_accept, onAccept)
            .setNegativeButton(R.string.livechat_gdpr_chatconsent_decline, null)
            .show()
    }

    /** Sends the failed [message] again. */
    fun onRetry(message: Message) {
        lifecycleScope.launch { chatViewModel.syncMessage(message.copy(status = Message.Status.Sending)) }
    }

    /** Readies the upload service for a file over 50 MB; without the chat server there is none. */
    fun uploadLargeFile() {
    }

    /** Ends a file share: the message box takes input again. */
    fun shareFileBackground() = setActionButtonState()

    /** Starts a new chat with [question]; chats need the chat server, so the visitor hears that there is none. */
    fun handleNewChatRequest(question: String, questionResId: Int) {
        MobilistenUtil.showToast(getString(R.string.mobilisten_conversation_unavailable))
    }

    /** Answers the operator's proactive message with [text]. */
    fun handleProactiveReplyMessage(text: String, textResId: Int) = sendMessage(text)

    /** Answers the trigger's message with [text]. */
    fun handleTriggerReplyMessage(text: String, textResId: Int) = sendMessage(text)

    /** Shows the messages again. */
    fun refreshChatList() {
        messagesAdapter?.notifyDataSetChanged()
    }

    /** Shows the reopen bar when the chat allows it. */
    fun handleBottomView() = ChatFragmentHandleBottomView1(this).invoke(false)

    /** The folder where shared files wait to be sent. */
    fun getAttachmentsDir(): File = File(requireContext().cacheDir, "attachments").apply { mkdirs() }

    /** Clears the preview [imageView] when its picture cannot be loaded. */
    fun imageLoadCallback(imageView: ZoomableImageView): RequestListener<Drawable> = ChatFragmentPreviewImageListener(imageView)

    /** Shows the chat as it stands: the message box and the reopen bar. */
    fun handleChat() {
        setActionButtonState()
        handleBottomView()
    }

    /** Shows the seconds left of the operator wait of [seconds] that began at [begin] (ms), in the wait bar. */
    fun handleWaitingTimer(begin: Long, seconds: Int) = handleQueueTimer(begin, seconds)

    /** Voice messages are off without the chat server, so nothing records. */
    fun stopRecording() {
    }

    fun resetRecordAudioView() {
    }

    fun resetRecordAudioTimer() {
    }

    /** Shows or hides the banner that names the operator [attenderName] the chat is connected to. */
    fun handleConnectedToBannerVisibility(show: Boolean, attenderName: String?) {
        chatViewHolder.connectedToBannerText.visibility = if (show && attenderName != null) View.VISIBLE else View.GONE
        attenderName?.let { chatViewHolder.connectedToBannerText.text = chatFragmentHandleConnectedToBannerVisibility1111(it).name }
    }

    /** The brand's state changed: the reopen bar follows it. */
    fun handleAppStatus() = handleBottomView()

    /** Keeps the message box off until the bot of the trigger takes the chat. */
    fun waitForTriggerIfNeeded() {
        chatViewHolder.msgEditText.isEnabled = false
        chatViewHolder.inputParentLayout.alpha = 0.5f
    }

    /** Shows the chat that the trigger under [acknowledgementKey] started. */
    fun loadTriggeredChat(acknowledgementKey: String?) {
        LiveChatUtil.getChatWithAnyId(acknowledgementKey)?.let { salesIQChat = it }
        handleChat()
    }

    /** Closes the screen when the store no longer holds its chat. */
    suspend fun validateConversationForDeletion() {
        val chatId = salesIQChat?.chid ?: return
        if (LiveChatUtil.getChat(chatId) == null) activity?.finish()
    }

    fun showKeyboard() {
        chatViewHolder.msgEditText.requestFocus()
        val manager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(chatViewHolder.msgEditText, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Offers to hand a bot's chat to an operator; the hand-off goes through the chat server, so no banner shows. */
    fun handleHandOffToOperatorBanner(messages: List<Message>) {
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
