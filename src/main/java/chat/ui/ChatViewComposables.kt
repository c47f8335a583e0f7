package chat.ui

import android.text.format.DateFormat
import android.util.Size
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Send
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import app.compose.alert.LifecycleEvent
import app.theme.AppColor
import app.ui.components.AppText
import app.ui.components.DefaultButtonStyle
import app.ui.components.appButton
import app.ui.components.chipButton
import coil3.compose.SubcomposeAsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import java.util.Date
import ua.com.soltetec.client.R
import ua.com.soltetec.models.order.chat.ChatMessage

/**
 * The order chat screen's composables: the whole screen ([chatMainContent]), the driver header,
 * the message bubbles and the menu of a message that failed to send.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalLayoutApi::class)
object ChatViewComposables {

    /**
     * The screen: driver header, message list, quick messages and input row. A long tap on a
     * failed message opens its resend menu through [errorMessage].
     */
    @Composable
    fun chatMainContent(
        viewModel: ChatViewState,
        onEvent: (ChatMessageEvent) -> Unit,
        lifecycleEvent: LifecycleEvent,
        errorMessage: MutableState<ErrorMessageItem>,
    ) {
        Column(Modifier.fillMaxSize().background(AppColor.backgroundColorOfTheme)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = { onEvent(BackAction.instance) }) {
                    Icon(Icons.Filled.ArrowBack, contentDescription = null, tint = AppColor.textPrimary)
                }
                driverInfoBlock(Modifier.weight(1f), viewModel.driverInfo, onEvent)
                IconButton(onClick = { onEvent(MenuAction.instance) }) {
                    Icon(Icons.Filled.MoreVert, contentDescription = null, tint = AppColor.textPrimary)
                }
            }
            val messages = viewModel.messages
            Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                when {
                    viewModel.initLoadingError -> {
                        val text = stringResource(R.string.terms_error_tryAgain)
                        appButton(style = DefaultButtonStyle.INSTANCE, onClick = { onEvent(InitialLoadTryAgainAction.instance) }) {
                            AppButtonTextContent(text)(this, it)
                        }
                    }
                    messages == null -> CircularProgressIndicator()
                    // Resumed only: messages shown while paused are not marked read.
                    else -> messageList(
                        messages,
                        0L,
                        messages.indexOfFirst { it.status == ChatMessage.Status.Unread }.takeIf { it >= 0 },
                        { if (viewModel.loading) CircularProgressIndicator(Modifier.padding(8.dp)) },
                        { event ->
                            if (event !is OnReadMessages || lifecycleEvent == LifecycleEvent.OnResume) onEvent(event)
                        },
                        // The menu stands centred over the list, so any non-zero size shows it.
                        { errorMessage.value = ErrorMessageItem(it, IntSize(1, 1), Offset.Zero) }
                    )
                }
                if (errorMessage.value.hasNonZeroBounds()) {
                    chatMessageWithError(errorMessage.value, onEvent) { errorMessage.value = ErrorMessageItem.EMPTY }
                }
            }
            if (viewModel.chatEnabled) {
                LazyRow(contentPadding = PaddingValues(horizontal = 8.dp)) {
                    items(viewModel.quickMessages) { quickMessage ->
                        val text = quickMessage.message.resolveComposable()
                        chipButton(Modifier.padding(4.dp), text = text, selected = false) {
                            onEvent(QuickMessageEvent(quickMessage, text))
                        }
                    }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = { onEvent(AttachAction.instance) }) {
                        Icon(Icons.Filled.Add, contentDescription = null, tint = AppColor.textPrimary)
                    }
                    TextField(
                        value = viewModel.inputText,
                        onValueChange = { onEvent(InputTextEvent(it)) },
                        modifier = Modifier.weight(1f),
                        placeholder = { AppText(text = stringResource(R.string.ui_order_chat_message_label), color = AppColor.paletteG) }
                    )
                    IconButton(onClick = { onEvent(SendAction.instance) }, enabled = viewModel.canSend) {
                        Icon(Icons.Filled.Send, contentDescription = null, tint = AppColor.primaryColorOfTheme)
                    }
                }
            } else {
                chatDisabled(date = viewModel.messages?.lastOrNull()?.created)
            }
        }
    }

    /**
     * The message list, first scrolled to [selectedIndex] (the first unread message) when the order
     * opens; [header] stands above the messages.
     */
    @Composable
    fun scrollToUnread(
        messages: List<ChatMessage>,
        orderId: Long,
        selectedIndex: Int?,
        header: @Composable () -> Unit,
        onAction: (ChatMessageEvent) -> Unit,
    ) {
        messageList(messages, orderId, selectedIndex, header, onAction) {}
    }

    /**
     * [scrollToUnread] that also reports a long tap on a message.
     */
    @Composable
    private fun messageList(
        messages: List<ChatMessage>,
        orderId: Long,
        selectedIndex: Int?,
        header: @Composable () -> Unit,
        onAction: (ChatMessageEvent) -> Unit,
        onItemLongClick: (ChatMessage) -> Unit,
    ) {
        val listState = rememberLazyListState()
        LaunchedEffect(orderId) {
            // Item 0 is the header, so a message's item stands one further.
            listState.scrollToItem((selectedIndex ?: messages.lastIndex) + 1)
        }
        readShowedMessages(messages, listState, onAction)
        LazyColumn(Modifier.fillMaxSize(), state = listState) {
            item {
                // The top of the list in sight asks for the older page.
                LaunchedEffect(messages.size) { onAction(LoadMoreAction.instance) }
                header()
            }
            val chatMessageItem = ChatMessageItem(messages, messages, onAction, onItemLongClick)
            items(messages.size, key = { messages[it].id }) { chatMessageItem(this, it) }
        }
    }

    /**
     * Reports the driver's unread messages that the list shows.
     */
    @Composable
    fun readShowedMessages(
        messages: List<ChatMessage>,
        listState: LazyListState,
        onEvent: (ChatMessageEvent) -> Unit,
    ) {
        LaunchedEffect(messages, listState, onEvent) {
            snapshotFlow { listState.layoutInfo.visibleItemsInfo.map { it.index - 1 } }.collect { shown ->
                val unread = shown.mapNotNull { messages.getOrNull(it) }
                    .filter { it.status == ChatMessage.Status.Unread && it.sender == ChatMessage.Sender.Driver }
                if (unread.isNotEmpty()) onEvent(OnReadMessages(unread))
            }
        }
    }

    /**
     * Driver's name and car number, which open the driver info, and the call button.
     */
    @Composable
    fun driverInfoBlock(
        modifier: Modifier = Modifier,
        driverInfo: DriverInfo,
        onEvent: (ChatMessageEvent) -> Unit,
    ) {
        Row(modifier, verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f).combinedClickable { onEvent(OpenDriverInfoAction.instance) }) {
                AppText(text = driverInfo.name.ifEmpty { stringResource(R.string.ui_order_chat_with_driver) }, maxLines = 1)
                AppText(text = driverInfo.carNumber, color = AppColor.textSecondary, maxLines = 1)
            }
            IconButton(onClick = { onEvent(CallDriverAction.instance) }) {
                Icon(Icons.Filled.Call, contentDescription = null, tint = AppColor.primaryColorOfTheme)
            }
        }
    }

    /**
     * One message: order events centred, the client's bubbles on the right, the driver's on the
     * left. A tap opens an image or a location; a long tap reports a failed message.
     */
    @Composable
    fun chatItem(
        modifier: Modifier = Modifier,
        message: ChatMessage,
        index: Int,
        messagesCount: Int,
        onItemClick: (ChatMessageEvent) -> Unit,
        onItemLongClick: (ChatMessage) -> Unit,
    ) {
        if (message.type == ChatMessage.Type.OrderStatus) {
            chatOrderStatusItem(modifier.fillMaxWidth(), message)
            return
        }
        val own = message.sender == ChatMessage.Sender.Client
        Box(modifier.fillMaxWidth().padding(horizontal = 12.dp), contentAlignment = if (own) Alignment.CenterEnd else Alignment.CenterStart) {
            messageItem(
                Modifier.combinedClickable(
                    onLongClick = { if (message.status == ChatMessage.Status.Error) onItemLongClick(message) },
                    onClick = {
                        message.image?.let { onItemClick(OpenImageInGallery(it)) }
                        message.location?.let { onItemClick(OpenLocation(it)) }
                    }
                ),
                message
            ) {}
        }
    }

    /**
     * A bubble in the sender's colour with the message's text, image or location.
     */
    @Composable
    fun messageItem(
        modifier: Modifier = Modifier,
        message: ChatMessage,
        onClick: () -> Unit,
    ) {
        val color = when {
            message.status == ChatMessage.Status.Error -> AppColor.errorBackground
            message.sender == ChatMessage.Sender.Client -> AppColor.infoBackground
            else -> AppColor.surfaceVariant
        }
        Box(modifier.widthIn(max = 304.dp).background(color, RoundedCornerShape(12.dp))) {
            when (message.type) {
                ChatMessage.Type.Location -> ChatLocationContent(message, color)
                // The server copy is loaded; the local one shows until it is there.
                ChatMessage.Type.Image -> SubcomposeAsyncImage(
                    model = ImageRequest.Builder(LocalContext.current).data(message.image?.uri).crossfade(200).build(),
                    contentDescription = null,
                    contentScale = ContentScale.Fit
                ) {
                    with(ChatImageContent(message, color)) { Content() }
                }
                else -> FlowRow(Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
                    ChatTextItemContent(message)(this)
                }
            }
        }
    }

    /**
     * The time a message was sent, hh:mm, with a mark for an unsent one.
     */
    @Composable
    fun chatItemTime(modifier: Modifier = Modifier, message: ChatMessage) {
        val time = DateFormat.getTimeFormat(LocalContext.current).format(message.created)
        val mark = when (message.status) {
            ChatMessage.Status.Sending -> " …"
            ChatMessage.Status.Error -> " !"
            else -> ""
        }
        AppText(text = time + mark, modifier = modifier, color = AppColor.textSecondary)
    }

    /**
     * An order event (driver arrived, order cancelled ...), centred, with its time.
     */
    @Composable
    fun chatOrderStatusItem(modifier: Modifier = Modifier, message: ChatMessage) {
        Column(modifier.padding(horizontal = 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            AppText(text = (message.orderEvent ?: ChatMessage.OrderEvent.Unknown).localized.resolveComposable(), color = AppColor.textSecondary)
            chatItemTime(message = message)
        }
    }

    /**
     * Shown instead of the input once the chat is closed, with the time it closed.
     */
    @Composable
    fun chatDisabled(modifier: Modifier = Modifier, date: Date?) {
        val time = date?.let { DateFormat.getTimeFormat(LocalContext.current).format(it) }.orEmpty()
        AppText(
            text = stringResource(R.string.ui_order_chat_clientCloseOrderChat) + " " + time,
            modifier = modifier.fillMaxWidth().padding(16.dp),
            color = AppColor.textSecondary
        )
    }

    /**
     * An image bubble: [content] with rounded corners and the time in its bottom-right corner.
     */
    @Composable
    fun chatImageItemContent(message: ChatMessage, backgroundColor: Color, content: @Composable (Modifier) -> Unit) {
        Box(Modifier.padding(4.dp)) {
            content(Modifier.clip(RoundedCornerShape(8.dp)))
            chatItemTime(
                Modifier.align(Alignment.BottomEnd).padding(8.dp)
                    .background(backgroundColor, RoundedCornerShape(8.dp)).padding(horizontal = 8.dp, vertical = 4.dp),
                message
            )
        }
    }

    /**
     * A progress circle in an image's place, of the image's size when it is known.
     */
    @JvmName("chatImageItemLoading")
    @Composable
    fun chatImageItemLoading(size: DpSize?) {
        Box(Modifier.size(size ?: DpSize(240.dp, 180.dp)), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }

    /**
     * An image's size in the chat: its own pixel size, scaled down to at most 240dp each way.
     */
    @Composable
    fun calculateSize(size: Size): DpSize {
        val width = with(LocalDensity.current) { size.width.toDp() }
        val height = with(LocalDensity.current) { size.height.toDp() }
        val scale = minOf(1f, 240.dp / width, 240.dp / height)
        return DpSize(width * scale, height * scale)
    }

    /**
     * The failed message over the list with its menu, until resent, deleted or dismissed.
     */
    @Composable
    fun chatMessageWithError(item: ErrorMessageItem, onEvent: (ChatMessageEvent) -> Unit, onDismiss: () -> Unit) {
        Popup(alignment = Alignment.Center, onDismissRequest = onDismiss) {
            errorItemMenu(message = item.message, enabled = true, onRetry = onEvent, onDismiss = onDismiss)
        }
    }

    /**
     * The menu of a failed message: send it again or delete it.
     */
    @Composable
    fun errorItemMenu(
        modifier: Modifier = Modifier,
        message: ChatMessage?,
        enabled: Boolean,
        onRetry: (ChatMessageEvent) -> Unit,
        onDismiss: () -> Unit,
    ) {
        if (message == null) return
        Column(modifier.background(AppColor.surface, RoundedCornerShape(12.dp)), verticalArrangement = Arrangement.Center) {
            messageItem(Modifier.padding(8.dp), message) {}
            TextButton(enabled = enabled, onClick = { onRetry(ErrorMessageResend(message)); onDismiss() }) {
                AppText(text = stringResource(R.string.terms_error_tryAgain))
            }
            TextButton(enabled = enabled, onClick = { onRetry(ErrorMessageDelete(message)); onDismiss() }) {
                AppText(text = stringResource(R.string.buttons_delete), color = AppColor.errorRed)
            }
        }
    }
}
