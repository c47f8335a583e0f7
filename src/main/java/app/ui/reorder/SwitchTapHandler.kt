/*
 * Runs tap detection and calls whatever lambda onTapState holds at tap time.
 */
package app.ui.reorder

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal class SwitchTapHandler(
    private val onTapState: androidx.compose.runtime.State<() -> Unit>,
) :
    suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) = with(scope) {
        detectTapGestures(
            onTap = { onTapState.value() },
        )
    }
}
