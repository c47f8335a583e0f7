/*
 * Draws a chat image message inside a Coil subcompose image scope, choosing the output from the
 * painter's current state. While the image is loading or has failed, it shows the locally stored
 * image if the message has both a local URI and a positive size. Otherwise it shows a loading
 * placeholder sized from the local image size. Once the image loads, it draws the sized content
 * and drops the local copy if a server URL is known.
 */
package chat.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.Color
import coil3.compose.SubcomposeAsyncImageScope as ChatImageScope
import coil3.compose.AsyncImagePainter.State.Empty as IdleState
import coil3.compose.AsyncImagePainter.State.Loading as TapEvent
import coil3.compose.AsyncImagePainter.State.Error as SendingState
import coil3.compose.AsyncImagePainter.State.Success as ClickEvent
import ua.com.soltetec.models.order.chat.ChatMessage

class ChatImageContent(
    private val chatMessage: ChatMessage,
    private val contentPadding: Color,
) {

    @Composable
    fun ChatImageScope.Content() {
        // Collecting the state recomposes this block on every painter change. The aliased cases
        // are Coil states: TapEvent is Loading, SendingState is Error, ClickEvent is Success and
        // IdleState is Empty.
        when(painter.state.collectAsState().value) {
            is TapEvent -> {
                val localImageUri = chatMessage.image?.localImageUri
                // Both checks are needed because the local URI is passed on as non-null. A message
                // with a URI but no positive size falls through to the placeholder.
                if (chatMessage.image?.positiveSize != null && localImageUri != null) {
                    ChatViewComposables.chatImageItemContent(chatMessage, contentPadding) {
                        ChatImageItemContent(this, chatMessage, localImageUri)(it)
                    }
                } else {
                    // The size stays null when no local size is recorded, so the placeholder then
                    // gets no size.
                    val size = chatMessage.image?.localImageSize?.let { ChatViewComposables.calculateSize(it) }
                    ChatViewComposables.chatImageItemLoading(size)
                }
            }

            is SendingState -> {
                val localImageUri = chatMessage.image?.localImageUri
                if (chatMessage.image?.positiveSize != null && localImageUri != null) {
                    ChatViewComposables.chatImageItemContent(chatMessage, contentPadding) {
                        ChatImageItemOverlay(this, chatMessage, localImageUri)(it)
                    }
                } else {
                    val size = chatMessage.image?.localImageSize?.let { ChatViewComposables.calculateSize(it) }
                    ChatViewComposables.chatImageItemLoading(size)
                }
            }

            is ClickEvent -> {
                ChatViewComposables.chatImageItemContent(chatMessage, contentPadding) {
                    ChatImageSizedContent(this, chatMessage)(it)
                }

                // The server copy is shown, so the local one is no longer needed
                if (chatMessage.image?.serverImageUrl != null) {
                    chatMessage.image?.clearLocalImage()
                }
            }

            // The Empty state draws nothing.
            IdleState -> Unit
        }
    }
}
