package addresses

import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

/**
 * Sets up reordering by long-press drag on the lazy list. The pressed row is reported through
 * onDragStart; while it moves, dragOffset holds its offset from its slot, and crossing the middle
 * of a neighbour reports onDrag(from, to). onDragEnd follows the release or a cancel.
 */
class AddressDragGestureHandler(
    private val listState: LazyListState,
    private val gestureState: CoroutineScope,
    private val vibrator: Vibrator?,
    private val onDragStart: (Int) -> Unit,
    private val dragOffset: MutableState<Float>,
    private val onDrag: (Int, Int) -> Unit,
    private val onDragEnd: () -> Unit,
) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(scope: PointerInputScope) {
        var dragged: LazyListItemInfo? = null
        val end = {
            dragged = null
            dragOffset.value = 0f
            onDragEnd()
        }
        scope.detectDragGesturesAfterLongPress(
            onDragStart = { offset ->
                dragged = listState.layoutInfo.visibleItemsInfo
                    .firstOrNull { offset.y.toInt() in it.offset..(it.offset + it.size) }
                dragged?.let {
                    vibrator?.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
                    onDragStart(it.index)
                }
            },
            onDragEnd = end,
            onDragCancel = end,
            onDrag = { change, amount ->
                change.consume()
                val current = dragged ?: return@detectDragGesturesAfterLongPress
                dragOffset.value += amount.y
                // The row's middle as it is drawn now; the neighbour under it takes its place.
                val middle = current.offset + dragOffset.value + current.size / 2
                val target = listState.layoutInfo.visibleItemsInfo.firstOrNull {
                    it.index != current.index && middle.toInt() in it.offset..(it.offset + it.size)
                }
                if (target != null) {
                    onDrag(current.index, target.index)
                    // The row now sits in the target's slot, so the offset is kept from there.
                    dragOffset.value += current.offset - target.offset
                    dragged = listState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == target.index }
                }
            }
        )
    }
}
