/*
 * Runs as a pointerInput block that listens for horizontal drags. It passes the constant 10, both
 * callbacks and two mutable flags to NpsComposeLambda as the drag handler.
 */
package app.ui.reorder

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import app.rating.events.NpsComposeLambda
import kotlin.jvm.internal.Ref

class HorizontalDragHandler(
    private val onDragStart: () -> Unit,
    private val onDragEnd: () -> Unit
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) = with(scope) {
        // Both refs start false and are created again each time detection restarts.
        val isRTL = Ref.BooleanRef()
        val isHasContrast = Ref.BooleanRef()
        detectHorizontalDragGestures(
            onHorizontalDrag = NpsComposeLambda(
                10,
                isRTL,
                onDragStart,
                isHasContrast,
                onDragEnd,
            )
        )
    }
}
