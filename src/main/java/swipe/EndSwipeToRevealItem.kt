/*
 * Draws a swipeable list row in Compose. The actions row sits at the end of a box, and the content
 * box is drawn over it, shifted toward the start by an animated offset. Drags move the offset
 * directly, clamped to the row's width. When the drag stops, the offset settles at one of three
 * points, chosen by how far it travelled. Both widths are measured on layout and kept in
 * remembered int states that the drag handlers read.
 */
package swipe

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * A row whose content slides toward the start to uncover [actions] at its end. A swipe past half
 * of the actions' width leaves them open and a shorter one closes them; a swipe past most of the
 * row calls [onSwipedAway]. A [locked] row does not slide, and a new [key] closes it.
 */
@Composable
fun EndSwipeToRevealItem(
    modifier: Modifier = Modifier,
    locked: Boolean,
    onSwipedAway: () -> Unit,
    key: Any,
    actions: @Composable RowScope.() -> Unit,
    content: @Composable () -> Unit,
) {
    val offset = remember(key) { Animatable(0f) }
    val rowWidth = remember { mutableIntStateOf(0) }
    val actionsWidth = remember { mutableIntStateOf(0) }
    val scope = rememberCoroutineScope()
    // Each drag delta is applied with snapTo in a coroutine and clamped to [-rowWidth, 0], so the
    // content never moves past its resting place toward the end; before the first layout rowWidth
    // is 0 and no drag moves it.
    val dragState = rememberDraggableState { delta ->
        scope.launch { offset.snapTo((offset.value + delta).coerceIn(-rowWidth.intValue.toFloat(), 0f)) }
    }
    // IntrinsicSize.Min lets the actions row, with fillMaxHeight, take the content's height.
    Box(modifier.fillMaxWidth().height(IntrinsicSize.Min).onSizeChanged { rowWidth.intValue = it.width }) {
        Row(
            modifier = Modifier.align(Alignment.CenterEnd).fillMaxHeight().onSizeChanged { actionsWidth.intValue = it.width },
            content = actions
        )
        Box(
            Modifier
                .offset { IntOffset(offset.value.roundToInt(), 0) }
                .draggable(
                    state = dragState,
                    orientation = Orientation.Horizontal,
                    enabled = !locked,
                    onDragStopped = {
                        val shift = -offset.value
                        when {
                            // Example with a 400 px row and 120 px of actions: a stop at shift 320
                            // passes 300 and swipes away, one at 80 passes 60 and opens to -120,
                            // and one at 50 closes.
                            shift > rowWidth.intValue * 0.75f -> {
                                offset.animateTo(-rowWidth.intValue.toFloat())
                                onSwipedAway()
                            }
                            shift > actionsWidth.intValue / 2f -> offset.animateTo(-actionsWidth.intValue.toFloat())
                            else -> offset.animateTo(0f)
                        }
                    }
                )
        ) {
            content()
        }
    }
}
