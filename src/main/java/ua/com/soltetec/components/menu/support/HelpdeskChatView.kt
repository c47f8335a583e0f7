/*
 * Shows a news or support chat as a RecyclerView list with an input panel inside an app bar that
 * expands and locks by section state. The adapter keeps items as pairs of a send-error flag and a
 * message, plus a sorted list of message IDs; a null item is a placeholder for the empty state.
 * Messages arrive through the append, prepend, replace and remove methods, and bindState applies
 * the view model's title, progress, input visibility and scrolling. User input is pushed as
 * actions into chanViewAction, which must be assigned before any click, back press or image result
 * reaches this view.
 */
package ua.com.soltetec.components.menu.support

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ChatBinding
import app.order.payment.ViewBindingFactory
import display.StatusBarUtils
import flow.AppFlowView
import app.helpdesk.chat.ChatClickListener
import app.helpdesk.chat.EmptyNewsComposer
import app.helpdesk.chat.ChatHost
import app.helpdesk.chat.ChatMessageAdapter
import app.helpdesk.chat.ChatPaddingLayoutListener
import app.helpdesk.chat.ChatScrollListener2
import app.helpdesk.chat.ChatSenderType
import app.helpdesk.chat.SendImageAction
import chat.ViewActionState
import ua.com.soltetec.cropper.CropLauncher
import app.helpdesk.chat.HelpdeskAction
import app.helpdesk.chat.SendMessageAction
import app.helpdesk.chat.SentMessage
import app.helpdesk.chat.TapOnMessageAction
import app.helpdesk.chat.ViewModel2
import app.mvi.ChanViewAction
import app.mvi.ViewLifecycleCallbacks
import imagecrop.ActivityProvider
import app.core3.ActivityResult2
import ua.com.soltetec.cropper.CropImage
import ua.com.soltetec.cropper.CropRequest
import app.storage2.AppUtils
import ua.com.soltetec.client.R
import ua.com.soltetec.models.helpdesk.Message
import ua.com.soltetec.ui.kit.AppBar
import views.ViewUtils

// support + news
class HelpdeskChatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0) : AppBar(context, attrs, defStyleAttr),
    AppFlowView,
    ViewLifecycleCallbacks,
    ChatHost,
    ActivityProvider {

    val binding by lazy { ViewBindingFactory(this, 8).invoke() as ChatBinding }

    private val listAdapter by lazy { ChatMessageAdapter(context, this) }

    private val layoutManager by lazy { LinearLayoutManager(context) }

    /**
     * Assigned from outside; onBack, sendText, appendImage and long clicks throw
     * UninitializedPropertyAccessException if they run before it is set.
     */
    lateinit var chanViewAction: ChanViewAction<Any>

    /**
     * Starts null so that the first SUPPORT call to setSectionState always applies, whether it
     * locks or unlocks.
     */
    private var lastLocked: Boolean? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        AppBar.applyDefaultElevation(this)
        val activity = ViewUtils.findActivity(this)
        // The bottom padding equals the navigation bar height so content stays above it, and is
        // zero when no activity is found.
        setPadding(0, 0, 0, if (activity != null) AppUtils.getNavigationBarHeight(activity) else 0)
        // The bar starts collapsed and locked until setSectionState changes it.
        setExpanded2(false, false)
        setLocked(true)
        with(binding) {

            rvMessages.setAdapter(listAdapter)
            rvMessages.setLayoutManager(layoutManager)

            rvMessages.addOnScrollListener(ChatScrollListener2(this@HelpdeskChatView))

            // padding fix
            if (isLaidOut && !isLayoutRequested) {
                // Once the view is laid out, bottomView.measuredHeight is valid, so the list
                // padding can be set right away.
                val defPadding = resources.getDimension(R.dimen.padding_12dp).toInt()
                rvMessages.setPadding(0, 0, 0, bottomView.measuredHeight + defPadding)

                // update paddingBottom of RecyclerView when bottomView size changed
                bottomView.addOnLayoutChangeListener(
                        ChatPaddingLayoutListener(
                                this@HelpdeskChatView,
                                defPadding
                        )
                )
            } else {
                // Before layout the bottom view's height is not measured yet, so the listener goes
                // on this whole view and the padding is set later.
                addOnLayoutChangeListener(
                    ChatPaddingLayoutListener(this@HelpdeskChatView, resources.getDimension(R.dimen.padding_12dp).toInt())
                )
            }

            btnSend.setOnClickListener(ChatClickListener(this@HelpdeskChatView, 0))
            btnSend.isEnabled = false
            // Enables send only for non-empty text; clearing the field in sendText disables the
            // button again.
            editTextChat.doAfterTextChanged { text -> btnSend.isEnabled = !text.isNullOrEmpty() }
            chatSelectImage.setOnClickListener(ChatClickListener(this@HelpdeskChatView, 1))

            chatBtnBack.setOnClickListener(ChatClickListener(this@HelpdeskChatView, 2))
        }
    }

    override fun onCreate() = Unit
    override fun onResume() = Unit
    override fun onPause() = Unit
    override fun onDestroy() = Unit

    override fun onBack(): Boolean {
        // Always consumes the back press and asks the channel to close the screen.
        chanViewAction.update { ViewActionState.Close }
        return true
    }

    fun replaceSentMessage(sentMessage: SentMessage) = with(listAdapter) {
        // Find index of original message with tempId
        val idx = items.indexOfFirst { pair -> pair?.second?.id == sentMessage.tempId }
        // If no item carries the temporary ID, nothing changes.
        if (idx == -1) return@with

        // If we got server message - replace its ID in the sorted ID list
        sentMessage.message?.let { updated ->
            messageIds.remove(items[idx]!!.second.id)
            val id = updated.id
            // binarySearch returns -(insertion point) - 1 when the ID is absent, for example ids
            // [3, 7, 9] and id 8 give -3, so 8 goes in at index 2; an ID already present is not
            // added twice.
            val insertIndex = messageIds.binarySearch(id)
            if (insertIndex < 0) {
                messageIds.add(-insertIndex - 1, id)
            }
        }

        // Replace item in RecyclerView
        items[idx] = sentMessage.errorSending to (sentMessage.message ?: items[idx]!!.second)
        // Only this row is redrawn; the item keeps its old message when the server sent none, but
        // its error flag is updated.
        notifyItemChanged(idx)
    }

    // Appends messages to the end of the list
    fun appendMessages(messages: List<Message>) = with(listAdapter) {
        // Add only messages that are not already present
        val newMessages = addUniqueMessages(messages)
        // New messages never carry a sending error, so the flag starts false.
        val newItems = newMessages.map { message -> false to message }
        items.addAll(newItems)
        // The list is empty only when nothing was there before and no new message was added; the
        // placeholder is restored and the empty state shown.
        if (items.isEmpty()) {
            items.add(null) // Add the placeholder item back if list is empty
            setSectionState(true, chatMode)
        }
        notifyDataSetChanged()
    }

    // Prepends newly received messages
    fun prependNewMessages(messages: List<Message>) = with(listAdapter) {
        // Any non-empty input leaves the empty state and drops the placeholder, even if every
        // message turns out to be a duplicate.
        if (messages.isNotEmpty()) {
            setSectionState(false, chatMode)
            items.remove(null)
        }
        // Add only messages that are not already present
        val newMessages = addUniqueMessages(messages)
        if (newMessages.isNotEmpty()) {
            // New messages go in front, so index 0 holds the newest, which is where bindState
            // scrolls after a send.
            items = (newMessages.map { message -> false to message } + items).toMutableList()
            notifyDataSetChanged()
        }
    }

    // Appends messages loaded from history
    fun appendHistory(messages: List<Message>) = with(listAdapter) {
        if (messages.isNotEmpty()) {
            setSectionState(false, chatMode)
            items.remove(null)
        }

        // Add only messages that are not already present
        val newMessages = addUniqueMessages(messages)
        if (newMessages.isNotEmpty()) {
            val newItems = newMessages.map { message -> false to message }
            items.addAll(newItems)
            notifyDataSetChanged()
        }
    }

    fun bindState(model: ViewModel2) = with(listAdapter) {
        setTitle(when (model.type) {
            ChatSenderType.NEWS -> context.getString(R.string.ui_menu_news)
            ChatSenderType.SUPPORT -> context.getString(R.string.ui_menu_support)
        })

        chatMode = model.type
        // With no items, a full refresh redraws the list for the chat mode just set.
        if (items.isEmpty()) {
            notifyDataSetChanged()
        }

        setProgressVisible(model.loading)

        // hide the input panel when sending is not allowed
        binding.bottomView.isVisible = model.canSendMessage

        // force RecyclerView to scroll down to new sent message
        if (model.isNewSending)
            // Runs only when the model flags a new sending.
            binding.rvMessages.scrollToPosition(0)
    }

    fun appendImage(path: String) {
        chanViewAction.update { SendImageAction(path) }
    }

    fun removeMessage(message: Message) {
        // The match is by message ID; a message that is not in the list is ignored.
        val idx = listAdapter.items.indexOfFirst { it?.second?.id == message.id }
        if (idx != -1) {
            listAdapter.items.removeAt(idx)
            listAdapter.messageIds.remove(message.id)
            if (listAdapter.items.isEmpty()) {
                // An emptied list gets the placeholder back and the empty state for the current
                // mode.
                listAdapter.items.add(null)
                setSectionState(true, listAdapter.chatMode)
            }
            listAdapter.notifyItemRemoved(idx)
        }
    }

    /** A finished crop (request code 203) sends the cropped image to the chat. */
    fun render(result: ActivityResult2) {
        // Other request codes and cancelled crops are ignored.
        if (result.resultCode == Activity.RESULT_OK && result.requestCode == 203) {
            // A missing result, URI or path sends nothing.
            CropImage.getActivityResult(result.data)?.uri?.encodedPath?.let { appendImage(it) }
        }
    }

    /** Opens the image picker; the cropped image comes back through the activity result. */
    fun pickImage() = CropLauncher.startCrop(this)

    override fun onMessageLongClick(pair: Pair<*, *>): Boolean {
        // The pair's first value is the send-error flag and its second the message, as the adapter
        // stores them.
        chanViewAction.update { TapOnMessageAction(pair.second as Message, pair.first as Boolean) }
        return true
    }

    fun sendText() {
        // Blank-free empty text does nothing; after sending, the field is cleared.
        if (binding.editTextChat.text?.isNotEmpty() == true) {
            chanViewAction.update { SendMessageAction(binding.editTextChat.text.toString()) }
            binding.editTextChat.setText("")
        }
    }

    /**
     * For NEWS, true shows the empty-news content and false leaves everything as it is; for
     * SUPPORT, true expands and unlocks the bar and false collapses and locks it.
     */
    fun setSectionState(shouldLockBottom: Boolean, type: ChatSenderType) {
        resetElevation()
        when (type) {
            ChatSenderType.NEWS -> {
                if (shouldLockBottom)
                    binding.ivChat.setContent { EmptyNewsComposer().EmptyNews() }
            }
            ChatSenderType.SUPPORT -> {
                // do not touch if value the same as previous
                if (shouldLockBottom == lastLocked)
                    // Repeated SUPPORT calls with the same value skip the animated expand or
                    // collapse.
                    return
                if (shouldLockBottom) {
                    setExpanded2(true, true)
                    setLocked(false)
                } else {
                    setExpanded2(false, true)
                    setLocked(true)
                }
                lastLocked = shouldLockBottom
            }
        }

    }

    /**
     * Crops are written as JPEG at quality 80, and noOutputImage = false keeps the output image.
     */
    override fun CropRequest.configureCrop(): CropRequest = apply {
        options.outputCompressFormat = Bitmap.CompressFormat.JPEG
        options.outputCompressQuality = 80
        options.noOutputImage = false
    }

    /**
     * All three capabilities are always enabled.
     */
    fun canAttachFiles() = true
    fun canPickPhoto() = true
    fun canCropImage() = true
    override fun getTopInset(context: Context): Int = StatusBarUtils.getStatusBarHeight(context)
    /**
     * Throws a NullPointerException if the view is not attached to an activity.
     */
    override val activity: Activity get() = ViewUtils.findActivity(this)!!
    override val appId = "ua.com.soltetec.client"

    /**
     * The action argument is not read; the request always carries the field's current text, which
     * may be empty.
     */
    companion object {
        /** The typed text as a send action, as [app.privitro.ReasonActionLambda] maps it. */
        @JvmStatic
        fun buildTextRequest(view: HelpdeskChatView, action: HelpdeskAction): HelpdeskAction =
            SendMessageAction(view.binding.editTextChat.text.toString())
    }
}
