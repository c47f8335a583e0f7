package app.ui.reorder

import android.os.Vibrator
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.input.pointer.PointerInputScope
import app.auth.StateSetter
import app.image.DispatchAction
import app.session2.EffectType
import app.ui.gesture.DragStartHandler
import app.ui.util.AppUtils.vibratePattern
import kotlinx.coroutines.CoroutineScope

/**
 * Mutable state for one drag gesture over a lazy list. The nullable fields are null when no drag
 * is active.
 */
class DragState(
    val scope: PointerInputScope,
    val lazyListState: LazyListState,
    val coroutineScope: CoroutineScope,
    val vibrator: Vibrator?,
    val onDragStart: DragStartHandler,
    val onDrag: StateSetter,
    val onMoveItem: com.zoho.salesiqembed.e_2,
    val onDragEnd: DispatchAction
) {
    var draggedItem: LazyListItemInfo? = null
    var targetIndex: Int? = null
    var dragOffset = 0f
    var dragJob: eh.h2_2? = null
    /**
     * The fields are cleared before onDragEnd, so the callback sees no active drag.
     */
    fun reset() {
        // Ticks on every reset, even when no drag was active. With no vibrator, nothing is felt.
        vibrator?.vibratePattern(EffectType.TICK)
        dragOffset = 0f
        draggedItem = null
        targetIndex = null
        dragJob?.cancel()
        dragJob = null

        onDragEnd()
    }
}
