/*
 * Holds the mutable state of one drag-to-reorder gesture on a lazy list, together with the
 * callbacks it fires; reset returns it to idle.
 */
package app.ui.reorder

import android.os.Vibrator
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.input.pointer.PointerInputScope
import app.session2.EffectType
import app.ui.util.AppUtils.vibratePattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class DragState(
    val scope: PointerInputScope,
    val lazyListState: LazyListState,
    val coroutineScope: CoroutineScope,
    val vibrator: Vibrator?,
    val onDragStart: () -> Unit,
    val onDrag: (Float) -> Unit,
    val onMoveItem: (Int, Int) -> Boolean,
    val onDragEnd: () -> Unit
) {
    var draggedItem: LazyListItemInfo? = null
    var targetIndex: Int? = null
    var dragOffset = 0f
    var dragJob: Job? = null
    /**
     * Clears the fields and cancels any running dragJob before calling onDragEnd, so the callback
     * observes an idle state.
     */
    fun reset() {
        vibrator?.vibratePattern(EffectType.TICK)
        dragOffset = 0f
        draggedItem = null
        targetIndex = null
        dragJob?.cancel()
        dragJob = null

        onDragEnd()
    }
}
