/*
 * Draws a small sheet handle whose shape springs toward one of three poses: dragged up, dragged
 * down or settled. Each composition compares the sheet's progress with previousProgress, stores
 * the resulting direction in sheetChangeType, and maps that direction to target heights for two
 * animated floats handed to a CrossLineDrawer behind a fixed-size Box. The saved progress is
 * updated only after composition is applied.
 */
package app.ui.reorder

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.BottomSheetState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.ui.sheet.CrossLineDrawer

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetHandle(modifier: Modifier = Modifier,bottomSheetState: BottomSheetState) {
    val previousProgress= remember { mutableFloatStateOf(1f) }
    val sheetChangeType = remember { mutableStateOf(AmountStepListener.Unit) }

    // The drag direction is inverted when the sheet is expanded; otherwise the last direction is kept.
    fun computeSheetState(): AmountStepListener {
        return when {

            bottomSheetState.progress == 1f -> AmountStepListener.Unit
            bottomSheetState.progress > previousProgress.floatValue && bottomSheetState.isCollapsed -> AmountStepListener.DragUp
            bottomSheetState.progress < previousProgress.floatValue && bottomSheetState.isCollapsed -> AmountStepListener.DragDown
            bottomSheetState.progress > previousProgress.floatValue && bottomSheetState.isExpanded -> AmountStepListener.DragDown
            bottomSheetState.progress < previousProgress.floatValue && bottomSheetState.isExpanded -> AmountStepListener.DragUp
            else -> sheetChangeType.value
        }
    }
    // Runs after the composition is applied, so computeSheetState below still compares against the
    // previous frame's progress.
    SideEffect {
        previousProgress.floatValue = bottomSheetState.progress
    }
    // Written during composition; when progress has not changed, the else branch keeps the last
    // direction.
    sheetChangeType.value = computeSheetState()

    val density = LocalDensity.current
    val strokeWidth = with(density) { 4.dp.toPx() }


    // maxEnd equals the Box height, so the targets are fractions of it: at density 2, maxEnd is 32
    // px, DragUp targets endY 22.4 and midY 12.8, DragDown swaps them, and Unit uses 16 for both.
    val maxEnd = with(density) { 16.dp.toPx() }
    val finalEndY = animateFloatAsState(
        targetValue = when (sheetChangeType.value) {
            AmountStepListener.DragUp -> maxEnd * 0.7f
            AmountStepListener.DragDown -> maxEnd * 0.4f
            AmountStepListener.Unit -> maxEnd * 0.5f
        },
        animationSpec = spring(
            dampingRatio = 0.75f,
            stiffness = 200f
        ),
        label = "endY"
    )

    val finalMidY = animateFloatAsState(
        targetValue = when (sheetChangeType.value) {
            AmountStepListener.DragUp -> maxEnd * 0.4f
            AmountStepListener.DragDown -> maxEnd * 0.7f
            AmountStepListener.Unit -> maxEnd * 0.5f
        },
        animationSpec = spring(
            dampingRatio = 0.75f,
            stiffness = 200f
        ),
        label = "centerY"
    )


    // Keyed on the State holders rather than their current floats, so the drawer is not rebuilt on
    // every animation frame.
    val drawer = remember(finalEndY, finalMidY, strokeWidth) {
        CrossLineDrawer(strokeWidth, finalEndY, finalMidY, 1)
    }

    Box(
        modifier = modifier
            .size(width = 22.dp, height = 16.dp)
            .drawBehind(drawer)

    )
}
