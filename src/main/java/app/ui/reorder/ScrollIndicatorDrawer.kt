/*
 * Draws a list's content, then a bar on its right edge that tracks the visible window. Each draw
 * pass maps the visible items onto the component's height and writes the window's start and length
 * into offsetState and sizeState. It then paints the bar from yState, widthState and alphaState.
 */
package app.ui.reorder

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp
import app.theme.AppColor

internal class ScrollIndicatorDrawer(
    private val listState: LazyListState,
    private val insetDp: Dp,
    private val offsetState: MutableFloatState,
    private val sizeState: MutableFloatState,
    private val yState: State<Float>,
    private val widthState: State<Float>,
    private val alphaState: State<Float>,
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        drawScope.drawContent()
        // When no items are visible, only the content is drawn.
        val firstVisibleIndex = listState.layoutInfo.visibleItemsInfo.firstOrNull()?.index
            ?: return
        // With a height of 1000 and 50 items, each item gets 20. If the first visible index is 10
        // and 8 items are visible, the offset is 200 and the size is 160.
        val itemHeight =
            drawScope.size.height / listState.layoutInfo.totalItemsCount
        offsetState.floatValue = firstVisibleIndex * itemHeight
        sizeState.floatValue =
            listState.layoutInfo.visibleItemsInfo.size * itemHeight
        // The indicator is only drawn when not all items fit on screen
        if(sizeState.floatValue < drawScope.size.height) {
            // The bar is insetDp wide at the right edge, and its height comes from widthState.
            drawScope.drawRect(
                color = AppColor.outline,
                topLeft = Offset(
                    drawScope.size.width - with(drawScope) { insetDp.toPx() },
                    yState.value
                ),
                size = Size(
                    with(drawScope) { insetDp.toPx() },
                    widthState.value
                ),
                alpha = alphaState.value
            )
        }
    }
}
