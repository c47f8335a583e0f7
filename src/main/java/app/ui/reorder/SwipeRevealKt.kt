/*
 * Lays out a row of actions at the end of a box, with a clickable surface drawn over it that
 * slides left by the row's measured width while expanded is true. The row writes its width into
 * shared state after layout, and that state drives the animated offset. Horizontal drags only call
 * the expand or collapse callbacks, so the caller has to flip expanded.
 */
package app.ui.reorder

import android.content.res.Resources
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/**
 * Swipe to reveal item: when [expanded], [content] slides towards the start
 * by the width of [swipeContent], which sits at the end behind it.
 */
@Composable
fun AppEndSwipeToRevealItem(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    onExpandDragGesture: () -> Unit,
    onCollapseDragGesture: () -> Unit,
    content: @Composable BoxScope.() -> Unit,
    swipeContent: @Composable RowScope.() -> Unit,
    key: Any? = Unit,
    onClick: () -> Unit,
) {
    // Stays 0 until the first layout pass, so the first frame shows no reveal.
    val swipeContentWidth = remember { mutableIntStateOf(0) }
    // Width goes from px to dp with the composition density, then back with the system density,
    // plus 0.5: a 120 px row at density 2 gives 60 dp, then 120, then 120.5.
    val revealOffset = LocalDensity.current.run { swipeContentWidth.intValue.toDp() }.value *
        Resources.getSystem().displayMetrics.density + 0.5f
    val offsetX = animateFloatAsState(
        targetValue = if (expanded) -revealOffset else 0f,
        animationSpec = tween(durationMillis = 500),
    )
    // IntrinsicSize.Max gives the box a definite height, so fillMaxHeight on the row matches the
    // surface.
    Box(modifier.height(IntrinsicSize.Max)) {
        Row(
            Modifier.fillMaxHeight()
                .align(Alignment.CenterEnd)
                .onGloballyPositioned { swipeContentWidth.intValue = it.size.width },
        ) {
            swipeContent()
        }
        // Drawn after the row, so it covers the row. The offset lambda is applied at placement as
        // the animation runs.
        AppClickableSurface(
            Modifier.fillMaxSize()
                .offset { IntOffset(offsetX.value.roundToInt(), 0) }
                .pointerInput(key) {
                    // Fires on every drag movement, so one drag may call a callback many times. A
                    // zero amount calls neither callback.
                    detectHorizontalDragGestures { _, dragAmount ->
                        if (dragAmount < 0) {
                            onExpandDragGesture()
                        } else if (dragAmount > 0) {
                            onCollapseDragGesture()
                        }
                    }
                },
            onClick = onClick,
        ) {
            content()
        }
    }
}
