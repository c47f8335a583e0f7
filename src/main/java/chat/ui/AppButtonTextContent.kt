/*
 * Draws a single line of button text in the regular 14 style. The text is fixed when the object is
 * built, and the modifier is passed in on each call. Each call asks the composer whether the
 * modifier changed, wraps the draw in optional trace events and passes the modifier straight on to
 * AppText.
 */
package chat.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import app.ui.components.AppText
import app.ui.components.regularTextStyle14

class AppButtonTextContent(
    val text: String,
) {

    @Composable
    operator fun invoke(
        `$this$AppButton`: BoxScope,
        modifier: Modifier,
    ) {
        val `$composer` = currentComposer
        // No change bits come in from a caller, so the check below always asks the composer itself
        // whether the modifier changed.
        val `$changed` = 0
        var `$dirty` = `$changed`
        if ((`$changed` and 0x30) == 0) {
            `$dirty` = `$dirty` or if (`$composer`.changed(modifier)) 0x20 else 0x10
        }
        if ((`$dirty` and 0x91) == 0x90 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -952560505, `$dirty`, -1,
                "ua.com.soltetec.components.orders.accepted.chat.ChatView.Companion.BottomInputContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ChatView.kt:1558)",
            )
        }
        AppText(
            text,
            modifier,
            style = regularTextStyle14,
            maxLines = 1,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
