/*
 * Emits the loaded content of a Coil subcomposition scope for a chat message. A size is added only
 * when the message carries image dimensions. The incoming modifier is checked for change. A
 * replaceable group then builds an extra modifier, which is chained after the caller's own.
 */
package chat.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import coil3.compose.SubcomposeAsyncImageScope as ChatImageScope
import coil3.compose.SubcomposeAsyncImageContent
import ua.com.soltetec.models.order.chat.ChatMessage

class ChatImageSizedContent(
    val painter: ChatImageScope,
    val message: ChatMessage,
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
                -844477526, `$dirty`, -1,
                "ua.com.soltetec.components.orders.accepted.chat.ChatView.Companion.ChatImageItem.<anonymous>.<anonymous>.<anonymous> (ChatView.kt:1373)",
            )
        }
        // The replaceable group encloses the conditional branch that may or may not add a size
        // modifier.
        composer.startReplaceGroup(1269445029)
        var moreModifier: Modifier = Modifier
        val image = message.image
        // With no image or no positive size, moreModifier stays the empty Modifier, so no size is
        // added here and only the caller's modifier applies.
        if (image?.positiveSize != null) {
            val positiveSize = message.image!!.positiveSize!!
            moreModifier = moreModifier.size(
                ChatViewComposables.calculateSize(
                    positiveSize
                )
            )
        }
        composer.endReplaceGroup()
        // The caller's modifier comes first and the optional size follows it through then.
        painter.SubcomposeAsyncImageContent(
            modifier.then(moreModifier),
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
