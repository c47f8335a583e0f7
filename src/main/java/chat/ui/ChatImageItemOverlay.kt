/*
 * Draws a sized chat image from a Coil subcomposition scope, with the same steps as
 * ChatImageItemContent apart from its trace identifier. The scope, message and URI are fixed when
 * the object is built. On each call the modifier is checked for change, sized from the message's
 * image dimensions, and handed to the content together with a remembered painter for the URI.
 */
package chat.ui

import android.net.Uri
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import coil3.compose.SubcomposeAsyncImageScope as ChatImageScope
import coil3.compose.SubcomposeAsyncImageContent
import coil3.compose.rememberAsyncImagePainter
import ua.com.soltetec.models.order.chat.ChatMessage

class ChatImageItemOverlay(
    val painter: ChatImageScope,
    val message: ChatMessage,
    val imageUri: Uri,
) {

    @Composable
    operator fun invoke(
        modifier: Modifier,
    ) {
        val composer = currentComposer
        val `$changed` = 0
        var `$dirty` = `$changed`
        if ((`$changed` and 0x6) == 0) {
            `$dirty` = `$dirty` or if (composer.changed(modifier)) 0x4 else 0x2
        }
        if ((`$dirty` and 0x13) == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                163075630, `$dirty`, -1,
                "ua.com.soltetec.components.orders.accepted.chat.ChatView.Companion.ChatImageItem.<anonymous>.<anonymous>.<anonymous> (ChatView.kt:1362)",
            )
        }
        // Asserts that the image and its positive size are present, so a message without either
        // throws NullPointerException before anything is drawn.
        val positiveSize = message.image!!.positiveSize!!
        // The size is added to the caller's modifier, so it comes after any constraints the caller
        // already set.
        painter.SubcomposeAsyncImageContent(
            modifier.size(
                ChatViewComposables.calculateSize(positiveSize)
            ), rememberAsyncImagePainter(
                imageUri
            )
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
