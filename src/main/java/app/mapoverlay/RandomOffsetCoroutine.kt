/*
 * Places a hidden overlay at a random spot once its size is known, keeps a margin from the right
 * and bottom edges, and avoids a region near each bottom corner. It then marks the overlay
 * visible. Nothing happens if the size is still zero or the overlay is already shown.
 */
package app.mapoverlay

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlin.random.Random

class RandomOffsetCoroutine(
    private val density: Density,
    private val margin: Float,
    private val sizeState: MutableState<IntSize>,
    private val visibleState: MutableState<Boolean>,
    private val offsetState: MutableState<IntOffset>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val size = sizeState.value
        if (size != IntSize.Zero && !visibleState.value) {
            // The margin is given in dp; for example, 16 dp at density 2 gives 32 px, and a width
            // of 1080 px then allows x from 0 to 1047.
            val value = with(density) { margin.dp.toPx() }
            val height = size.height
            val maxX = size.width - value.toInt()
            val maxY = height - value.toInt()
            var offset = IntOffset.Zero
            // If the margin leaves no room, the offset stays zero and the overlay stays hidden.
            if (maxX > 0 && maxY > 0) {
                val cell = IntSize(
                    width = with(density) { 50.dp.toPx() }.toInt(),
                    height = with(density) { 85.dp.toPx() }.toInt()
                )
                val balloon = IntSize(
                    width = with(density) { 140.dp.toPx() }.toInt(),
                    height = with(density) { 70.dp.toPx() }.toInt()
                )
                // Retry until the position is clear of both bottom corners.
                do {
                    val x = Random.nextInt(0, maxX)
                    val y = Random.nextInt(0, maxY)
                    val cellRect = if (x < value + cell.height && y > height - cell.width - value) false else true
                    val balloonRect = if (x > size.width - balloon.height - value && y > height - balloon.width - value) false else true
                    if (cellRect && balloonRect) {
                        offset = IntOffset(x, y)
                        break
                    }
                } while (true)
            }
            // A pick of exactly (0, 0) equals IntOffset.Zero, so it also leaves the overlay
            // hidden.
            offsetState.value = offset
            visibleState.value = offsetState.value != IntOffset.Zero
        }
    }
}
