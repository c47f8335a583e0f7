/*
 * Reacts when the imported KeyboardState, used here as ConnectionStatus, is Closed while the shown
 * flag is set. It clears the flag and launches a PositionReportJob in the given scope, which
 * reports the message's stored size and offset.
 */
package chat.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import ua.com.soltetec.ui.compose.utils.KeyboardState as ConnectionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ua.com.soltetec.models.order.chat.ChatMessage

internal class ClosedStateHandler(
    private val connectionState: State<ConnectionStatus>,
    private val scope: CoroutineScope,
    private val isShown: MutableState<Boolean>,
    private val minHeight: Int,
    private val maxHeight: Int,
    private val onPositionChanged: (ErrorMessageItem) -> Unit,
    private val chatMessage: ChatMessage,
    private val positionState: MutableState<Pair<IntSize, Offset>>
) {

    suspend fun handle() {
        // The flag is cleared before launching, so a repeated call finds it false and starts no
        // second job.
        if (isShown.value && connectionState.value == ConnectionStatus.Closed) {
            isShown.value = false
            // launch returns at once, so handle finishes before the report is delivered.
            scope.launch {
                PositionReportJob(
                    minHeight, maxHeight, onPositionChanged,
                    chatMessage, positionState
                ).run()
            }
        }
    }
}
