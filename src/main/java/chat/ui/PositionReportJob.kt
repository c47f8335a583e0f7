/*
 * Reports the chat message with the latest stored size and offset through the callback. It first
 * waits 400 ms when the minimum height is above the maximum less 5.
 */
package chat.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.delay
import ua.com.soltetec.models.order.chat.ChatMessage

internal class PositionReportJob(
    private val minHeight: Int,
    private val maxHeight: Int,
    private val onPositionChanged: (ErrorMessageItem) -> Unit,
    private val chatMessage: ChatMessage,
    private val positionState: MutableState<Pair<IntSize, Offset>>,
) {

    suspend fun run() {
        // Example: minHeight 98 and maxHeight 100 give 98 > 95, so it delays.
        if (minHeight > maxHeight - 5) {
            delay(400)
        }

        // The position is read after the delay, so updates made during the wait are included.
        val (size, offset) = positionState.value
        onPositionChanged(ErrorMessageItem(chatMessage, size, offset))
    }
}
