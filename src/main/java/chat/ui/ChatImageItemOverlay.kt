package chat.ui

import android.net.Uri
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import app.ui.measure.ChatImageScope
import app.ui.measure.ImageComposables
import app.ui.measure.ImagePainters
import ua.com.soltetec.models.order.chat.ChatMessage

/**
 * Does the same drawing as ChatImageItemContent under its own trace key: image from [imageUri],
 * sized by positiveSize.
 */
class ChatImageItemOverlay(
    val painter: ChatImageScope,
    val message: ChatMessage,
    val imageUri: Uri,
) : (Modifier, Composer, Int) -> Unit {

    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        `$changed`: Int,
    ) {
        var `$dirty` = `$changed`
        // The modifier is compared here only when the caller gave no bits for it.
        if ((`$changed` and 0x6) == 0) {
            `$dirty` = `$dirty` or if (composer.changed(modifier)) 0x4 else 0x2
        }
        // Skipping needs an unchanged modifier and a composer that allows it.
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
        // Throws NullPointerException when the message has no image or the image has no
        // positiveSize.
        val positiveSize = message.image!!.positiveSize!!
        ImageComposables.show(
            painter, modifier.size(
                ChatViewComposables.calculateSize(positiveSize, composer)
            ), ImagePainters.rememberPainter(
                imageUri, composer
            ), null, null, null, 0f, null, false, composer, 0, 252
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
