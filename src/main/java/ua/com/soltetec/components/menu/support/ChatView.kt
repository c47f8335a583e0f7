package ua.com.soltetec.components.menu.support

import ai.ChatFileAction
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.mvi.ViewLifecycleCallbacks as ChanView
import fi.ChatTextWatcher
import app.storage2.AppUtils
import app.ui.util.ThemeAttrUtils
import views.ViewUtils
import oj.ChatMessageAction
import ol.ChatInputHost
import pl.ChatViewBinding
import app.mvi.Channel2 as ChanResultSink
import app.mvi.ChanViewAction as Channel
import sl.ChatTitleHost
import ua.com.soltetec.client.R
import ua.com.soltetec.cropper.CropRequest
import ua.com.soltetec.models.Message
import ua.com.soltetec.ui.kit.AppBar
import xj.ChatBackAction
import xj.ChatClickListener
import xj.ChatContentFactory
import xj.ChatLayoutListener
import xj.ChatListAdapter
import xj.ChatPaddingListener
import xj.ChatScreenHost
import xj.ChatScrollListener
import xj.ChatState
import xj.SentMessageUpdate

/**
 * A collapsible app bar that holds the chat list, the input row and the attachment buttons, and
 * turns taps and text actions into actions sent through chanViewAction.
 */
class ChatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppBar(context, attrs, defStyleAttr),
    ChanView, ChatTitleHost, ChatScreenHost, ChatInputHost {

    companion object

    /**
     * The binding, adapter and layout manager are lazy, so nothing is created until
     * onFinishInflate first reads them.
     */
    private val binding = lazy { ChatViewBinding.bind(this) }
    private val listAdapter = lazy { ChatListAdapter(this, context) }
    /**
     * The third argument reverses the layout, so item 0 is drawn at the bottom: the front of
     * adapter.items holds the newest messages and scrollToPosition(0) shows the latest.
     */
    private val layoutManager = lazy { LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true) }
    /**
     * Must be assigned before any send, attach or back action, and must also be a ChanResultSink,
     * because those calls cast it.
     */
    lateinit var chanViewAction: Channel<Any>
    /**
     * Starts as null, so the first SUPPORT call to applyType always differs from it and always
     * sets the header.
     */
    private var lastSupportLocked: Boolean? = null
    private val applicationId = "ua.com.soltetec.client"

    override fun getAppId() = applicationId

    override fun isCropEnabled() = true

    /**
     * Changes the request's options in place and returns the same request, since run hands back
     * this.
     */
    override fun CropRequest.configureCrop(): CropRequest = run {
        options.G = Bitmap.CompressFormat.JPEG
        options.H = 80
        options.P = false
        this
    }

    override fun getToolbarColor(context: Context): Int = ThemeAttrUtils.resolveThemeData(context, R.attr.otc_toolbar)

    /**
     * Throws if the view's context chain leads to no Activity.
     */
    override fun getActivity(): Activity = ViewUtils.findActivity(this)!!

    override fun onFinishInflate() {
        super.onFinishInflate()
        setUpAppBar()

        // The bottom padding equals the navigation bar height when an Activity is found, and 0
        // otherwise.
        setPadding(0, 0, 0, ViewUtils.findActivity(this)?.let { AppUtils.getNavigationBarHeight(it) } ?: 0)
        setHeaderExpanded(false, false)
        setLocked(true)

        binding.value.recyclerChat.run {
            adapter = listAdapter.value
            layoutManager = this@ChatView.layoutManager.value
            addOnScrollListener(ChatScrollListener(this@ChatView))
        }

        // Before the first layout, measuredHeight is not yet valid, so the list padding is left to
        // ChatLayoutListener; otherwise it is set now from the measured input row.
        if (!ViewCompat.isLaidOut(this) || isLayoutRequested) {
            addOnLayoutChangeListener(ChatLayoutListener(this, 0))
        } else {
            val inputPadding = resources.getDimension(R.dimen.padding_12dp).toInt()
            // For example, an input row measuring 120 px with a dimension of 36 px gives the list
            // 156 px of bottom padding, so the last message stays above the input.
            binding.value.recyclerChat.setPadding(0, 0, 0, binding.value.layoutInput.measuredHeight + inputPadding)

            binding.value.layoutInput.addOnLayoutChangeListener(ChatPaddingListener(this, inputPadding))
        }
        binding.value.buttonSend.setOnClickListener(ChatClickListener(this, 0))
        // The send button starts disabled.
        binding.value.buttonSend.isEnabled = false
        ChatTextWatcher(this, 6).apply {
            binding.value.editTextChat.addTextChangedListener(this)
        }
        binding.value.buttonAttach.setOnClickListener(ChatClickListener(this, 1))
        binding.value.buttonGallery.setOnClickListener(ChatClickListener(this, 2))
        binding.value.buttonCamera.setOnClickListener(ChatClickListener(this, 3))
        binding.value.buttonScrollDown.setOnClickListener(ChatClickListener(this, 4))
    }

    // Sends the typed text, if any, and clears the input field.
    fun sendTypedMessage() {
        // Nothing is sent for empty text; otherwise the action goes out before the field is
        // cleared, and it carries this view rather than the text.
        val text = binding.value.editTextChat.text
        if (!text.isNullOrEmpty()) {
            (chanViewAction as ChanResultSink<Any>).update(ChatMessageAction(this, 17))
            binding.value.editTextChat.setText("")
        }
    }

    /**
     * Callers pass locked = true when the list holds only the null empty-state row. NEWS then
     * shows the empty-news content. SUPPORT expands the header and unlocks it, and the reverse
     * happens when messages are present.
     */
    fun applyType(locked: Boolean, type: ChatComponent.ViewModel.Type) {
        resetHeader()
        when (type) {
            ChatComponent.ViewModel.Type.NEWS -> {
                if (locked) binding.value.composeEmptyState.setContent(ChatContentFactory.emptyNewsContent)
            }
            ChatComponent.ViewModel.Type.SUPPORT -> {
                // Skips repeat calls with the same value, so the animated header change runs only
                // on a real change.
                if (locked != lastSupportLocked) {
                    if (locked) {
                        setHeaderExpanded(true, true)
                        setLocked(false)
                    } else {
                        setHeaderExpanded(false, true)
                        setLocked(true)
                    }
                    lastSupportLocked = locked
                }
            }
        }
    }

    fun bindModel(viewModel: ChatState) {
        title = when (viewModel.type) {
            ChatComponent.ViewModel.Type.NEWS -> context.getString(R.string.ui_menu_news)
            ChatComponent.ViewModel.Type.SUPPORT -> context.getString(R.string.ui_menu_support)
        }
        val adapter = listAdapter.value
        adapter.type = viewModel.type
        // Despite its name, this only records whether the list is empty; a full refresh is issued
        // only in that case.
        var currentMessageIsLastMessage = adapter.items.isEmpty()
        if (currentMessageIsLastMessage) adapter.notifyDataSetChanged()

        bindHeader(viewModel.header)

        binding.value.buttonGallery.isVisible = viewModel.showGallery
        binding.value.buttonCamera.isVisible = viewModel.showCamera
        binding.value.layoutInput.isVisible = viewModel.showInput
        // Given the reversed layout, position 0 is the newest message.
        if (viewModel.scrollToLatest) binding.value.recyclerChat.scrollToPosition(0)
    }

    fun sendAttachment(path: String) {
        (chanViewAction as ChanResultSink<Any>).update(ChatFileAction(path, 7))
    }

    /**
     * Finds the row whose message id matches the placeholder id, and does nothing if there is
     * none.
     */
    fun replaceSentMessage(sentMessage: SentMessageUpdate) {
        val adapter = listAdapter.value
        val placeholderId = sentMessage.idToUpdate
        val index = adapter.items.indexOfFirst { item ->
            item?.second?.id == placeholderId
        }
        if (index != -1) {
            val serverMessage = sentMessage.message
            if (serverMessage != null) {
                // The id list is kept sorted. For ids [3, 7, 9] and a server id of 8, binarySearch
                // returns -3, so 8 is inserted at index 2; an id already present gives a
                // non-negative result and is not added twice.
                adapter.messageIds.remove(placeholderId)
                // Message ids are kept sorted ascending.
                val serverMessageId = serverMessage.id
                val serverMessageIdIndex = adapter.messageIds.binarySearch(serverMessageId)
                if (serverMessageIdIndex < 0) {
                    adapter.messageIds.add(-serverMessageIdIndex - 1, serverMessageId)
                }
            }
            // The pending flag is always updated. The stored message is replaced only when the
            // server sent one; the !! reads a row already matched by id.
            adapter.items[index] = sentMessage.pending to (serverMessage
                ?: adapter.items[index]!!.second
                    )
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * Filtered messages go to the end of the items, the top of the screen. If the list is still
     * empty, a null row marks the empty state.
     */
    fun appendMessages(messages: List<Message>) {
        val adapter = listAdapter.value
        adapter.items.addAll(adapter.filterNewMessages(messages).map { false to it })
        if (adapter.items.isEmpty()) {
            adapter.items.add(null)
            applyType(true, adapter.type)
        }
        adapter.notifyDataSetChanged()
    }

    fun addNewMessages(messages: List<Message>) {
        val adapter = listAdapter.value
        if (messages.isNotEmpty()) {
            // Any non-empty input clears the empty state, even when the filter drops every
            // message.
            applyType(false, adapter.type)
            adapter.items.remove(null)
        }
        val filtered = adapter.filterNewMessages(messages)
        if (filtered.isNotEmpty()) {
            val newMessages =
                filtered.map { newMessage -> false to newMessage }
            // New messages go in front, at the bottom of the screen, and the adapter gets a new
            // list instance.
            adapter.items = (newMessages + adapter.items).toMutableList()
            adapter.notifyDataSetChanged()
        }
    }

    fun prependHistory(messages: List<Message>) {
        val adapter = listAdapter.value
        if (messages.isNotEmpty()) {
            applyType(false, adapter.type)
            adapter.items.remove(null)
        }
        val newMessages = adapter.filterNewMessages(messages).map { message ->
            false to message
        }
        if (newMessages.isNotEmpty()) {
            // Older history goes to the end of the items, which shows at the top of the reversed
            // list.
            adapter.items.addAll(newMessages)
            adapter.notifyDataSetChanged()
        }
    }

    fun removeMessage(message: Message) {
        val adapter = listAdapter.value
        val index = adapter.items.indexOfFirst { it?.second?.id == message.id }
        if (index != -1) {
            adapter.items.removeAt(index)
            adapter.messageIds.remove(message.id)
            // Removing the last message puts back the null empty-state row and locks the view
            // again.
            if (adapter.items.isEmpty()) {
                adapter.items.add(null)
                applyType(true, adapter.type)
            }
            adapter.notifyItemRemoved(index)
        }
    }

    /**
     * The lifecycle callbacks do nothing here.
     */
    override fun onCreate() = Unit

    override fun onResume() = Unit

    override fun onPause() = Unit

    override fun onDestroy() = Unit

    /**
     * Always reports back as handled, after sending the back action.
     */
    override fun onBack() = true.also { (chanViewAction as ChanResultSink<Any>).update(ChatBackAction.INSTANCE) }

}
