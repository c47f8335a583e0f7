/*
 * Draws a chat message image inside a Coil subcomposition scope. Its size comes from the message's
 * image dimensions, and a remembered async painter loads the given URI. The scope, message and URI
 * are fixed when the object is built. The modifier arrives on each call and is checked against the
 * composer for change. It then gets the computed size before the content is emitted between
 * optional trace events.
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

class ChatImageItemContent(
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
                -1780896275, `$dirty`, -1,
                "ua.com.soltetec.components.orders.accepted.chat.ChatView.Companion.ChatImageItem.<anonymous>.<anonymous>.<anonymous> (ChatView.kt:1349)",
            )
        }
        // Both the image and its positive size are asserted non-null, so a message without them
        // throws NullPointerException here.
        val positiveSize = message.image!!.positiveSize!!
        // calculateSize turns the positive size into the size applied to the caller's modifier,
        // and the painter is remembered per composition for the same URI.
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
