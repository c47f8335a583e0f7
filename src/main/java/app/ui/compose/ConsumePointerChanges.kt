/*
 * Waits for pointer events in the Initial pass in an endless loop and consumes every change, so
 * handlers in later passes see them already consumed. It returns only when its coroutine is
 * cancelled.
 */
package app.ui.compose

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

class ConsumePointerChanges {

    suspend fun AwaitPointerEventScope.awaitAndConsume() {
        do {
            val pointerEvent = awaitPointerEvent(PointerEventPass.Initial)
            for (i in pointerEvent.changes) {
                i.consume()
            }
        } while (true)
    }
}
