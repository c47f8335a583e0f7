/*
 * Renders a wheel-style picker: a snapping LazyColumn three rows tall, with a highlighted middle
 * row and faded edges. Selection flows both ways, since scrolling reports the first visible item
 * through onValueChange and a new value animates the list to that item. The row height is only
 * known once a Text is measured, so it is kept in state and drives the highlight, the list height
 * and the padding.
 */
package app.ui.reorder

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.theme.AppColor
import app.theme.ColorGradient
import kotlinx.coroutines.launch

// region Common
@Composable
fun <T> ListPicker(
    modifier: Modifier = Modifier,
    values: List<T>,
    value: T?,
    onValueChange: (T?) -> Unit,
    onItemClick: (T) -> Unit = {}
) {
    // An empty list draws nothing and never calls onValueChange.
    if (values.isEmpty()) return
    val initialIndex = remember(values) {
        // A null or unknown value starts at the first item; the list state only reads this index
        // when it is first created.
        if (value == null) 0 else values.indexOf(value).takeIf { it != -1 } ?: 0
    }
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = initialIndex)
    // With one row of padding, the first visible item occupies the middle row, so its index is the
    // selection; getOrNull yields null past the end.
    LaunchedEffect(listState) {
        snapshotFlow { listState.firstVisibleItemIndex }
            .collect { index -> onValueChange(values.getOrNull(index)) }
    }
    val scope = rememberCoroutineScope()
    // Reruns on every value change, including the echo from scrolling; a value not in the list,
    // such as null, leaves the scroll where it is.
    LaunchedEffect(value) {
        val index = values.indexOf(value)
        if (index != -1) {
            scope.launch { listState.animateScrollToItem(index) }
        }
    }
    // Starts at zero, so the list and highlight have no height until the first item reports its
    // measured size.
    var height by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    // Converts pixels to dp; every item writes its own height, so the last one measured wins.
    val onHeightChange: (Int) -> Unit = remember(density) { { px: Int -> height = with(density) { px.toDp() } } }
    // For example, a 20 dp row gives a 60 dp list with 20 dp of padding at each end.
    val itemsFitten = 3
    Box(modifier = modifier) {
        // Highlight behind the centered item
        Box(
            modifier = Modifier.align(Alignment.Center).fillMaxWidth().height(height)
                .background(
                    color = ColorGradient(Color(0xFFF0F6FA), Color(0xFF17181A)).resolve(AppColor.systemDark),
                    shape = RoundedCornerShape(8.dp)
                )
        )
        val fadeBrush = remember {
            Brush.verticalGradient(0f to Color.Transparent, 0.5f to Color.Black, 1f to Color.Transparent)
        }
        LazyColumn(
            modifier = Modifier.fillMaxWidth()
                .height(height * itemsFitten)
                .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
                .drawWithContent {
                    drawContent()
                    // DstIn keeps the list only where the brush is opaque; the offscreen layer
                    // limits this blend to the list's own pixels.
                    drawRect(brush = fadeBrush, blendMode = BlendMode.DstIn)
                },
            state = listState,
            // One item height of padding above and below puts the first visible item in the
            // middle row and lets the last items scroll up to it.
            contentPadding = PaddingValues(vertical = height),
            flingBehavior = rememberSnapFlingBehavior(lazyListState = listState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Clicking an item only calls onItemClick; it neither scrolls nor selects.
            items(values) { item ->
                Text(
                    text = item.toString(),
                    modifier = Modifier
                        .onSizeChanged { onHeightChange(it.height) }
                        .clickable { onItemClick(item) }
                )
            }
        }
    }
}
// endregion
