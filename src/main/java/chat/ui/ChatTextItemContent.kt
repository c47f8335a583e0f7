/*
 * Lays out a plain text chat message inside a flow row. The message text comes first, then its
 * send time, vertically centred and 8 dp after the text, so the time can move to the next line
 * when the row runs out of width.
 */
package chat.ui

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.ui.components.AppText
import app.ui.components.defaultTextStyle
import ua.com.soltetec.models.order.chat.ChatMessage

@OptIn(ExperimentalLayoutApi::class)
class ChatTextItemContent(
    private val message: ChatMessage,
) {

    @Composable
    operator fun invoke(scope: FlowRowScope) {
        AppText(text = message.text.toString(), style = defaultTextStyle)
        ChatViewComposables.chatItemTime(
            modifier = with(scope) { Modifier.align(Alignment.CenterVertically) }
                .padding(start = 8.dp),
            message = message,
        )
    }
}
