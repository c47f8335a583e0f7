/*
 * Routes a two-argument callback by kind. Kinds 0 and 1 pass results to static handlers of
 * RateGooglePlacesComponent and PlaceSearchComponent, and kind 2 runs target as a no-argument
 * function. Any other kind handles one drag event of a reorderable lazy list held in DragState.
 * That step adds up the vertical offset and reports it against the item in the target slot. It
 * then starts auto-scroll near the list edges and moves the target index to the first overlapped
 * neighbour when onMoveItem accepts the move.
 */
package app.rateapp

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.launch
import app.mvi.ErrorResponse
import app.ui.reorder.DragAutoScroll
import app.ui.reorder.DragState
import ua.com.soltetec.components.promo.rateapp.RateGooglePlacesComponent
import ua.com.soltetec.components.search.PlaceSearchComponent
import ua.com.soltetec.models.Search

class RateAppCallback(
    val target: Any,
    val kind:Int
) : (Any?, Any?) -> Any? {
    
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> RateGooglePlacesComponent.onViewResultRated(target as RateGooglePlacesComponent, p1 as ErrorResponse, p2 as Unit)
            1 -> PlaceSearchComponent.onNearbyResult(target as PlaceSearchComponent, p1 as ErrorResponse, p2 as Search)
            2 -> {
                val function = target as () -> Unit
                function.invoke()
                Unit
            }
            else -> {
                val t = target as DragState
                val change = p1 as PointerInputChange
                // p2 is this event's movement, of which only y is used, while dragOffset keeps the
                // total since the drag began.
                t.dragOffset += (p2 as Offset).y
                
                // targetIndex and draggedItem must already be set when the drag starts; null
                // throws here.
                val intValue = t.targetIndex!!
                val draggedItem = t.draggedItem!!
                val listState = t.lazyListState
                // item currently shown at the dragged item's target slot
                val currentItem = listState.layoutInfo.visibleItemsInfo[intValue - listState.layoutInfo.visibleItemsInfo.first().index]
                t.onDrag(draggedItem.offset + t.dragOffset - currentItem.offset)

                val startOffset = draggedItem.offset + t.dragOffset
                val endOffset = draggedItem.size + draggedItem.offset + t.dragOffset
                val firstVisible = listState.layoutInfo.visibleItemsInfo.first()
                val lastVisibleOffset = listState.layoutInfo.visibleItemsInfo.last().offset.toFloat()
                // Downward, the overshoot past the last visible item's top is used, e.g. endOffset
                // 900 and last offset 850 give 50, so the scroll is 5. Upward scrolling applies
                // only when the list is already scrolled and the dragged top is above the first
                // visible item's bottom, and then the delta is negative.
                val delta = when {
                    //down way
                    endOffset >= lastVisibleOffset -> endOffset - lastVisibleOffset
                    // up way
                    firstVisible.index > 0 || firstVisible.offset < 0 -> {
                        val diff = firstVisible.run { offset + size }.toFloat()
                        if (startOffset <= diff) -(diff - startOffset) else 0f
                    }
                    else -> 0f
                }
                
                // auto-scroll while the dragged item touches the list edge
                val scrollAmount = delta * 0.1f
                if (scrollAmount != 0f) {
                    // A new scroll coroutine starts for every event with a non-zero amount, and
                    // dragJob holds only the latest one.
                    t.dragJob = t.coroutineScope.launch { DragAutoScroll(t, scrollAmount)() }
                }
                
                // first overlapped neighbour in the drag direction
                val hoveredItem = listState.layoutInfo.visibleItemsInfo
                    .filter {
                        // Keeps visible items whose span overlaps the dragged item's current span,
                        // leaving out the item in the target slot.
                        !(it.offset + it.size < draggedItem.offset + t.dragOffset) &&
                            !(it.offset > draggedItem.size + draggedItem.offset + t.dragOffset) &&
                            currentItem.index != it.index
                    }
                    .firstOrNull {
                        // A positive offset from the target slot means a downward drag, which
                        // needs the dragged bottom past the neighbour's bottom; otherwise the
                        // dragged top must pass above the neighbour's top.
                        if (draggedItem.offset + t.dragOffset - currentItem.offset > 0f) {
                            draggedItem.size + draggedItem.offset + t.dragOffset > it.size + it.offset
                        } else {
                            draggedItem.offset + t.dragOffset < it.offset
                        }
                    }
                
                if (hoveredItem != null) {
                    // targetIndex moves only when onMoveItem accepts the swap, so a refused move
                    // keeps the old slot.
                    if (t.onMoveItem(intValue, hoveredItem.index))
                        t.targetIndex = hoveredItem.index
                }
                // Consuming the change stops other pointer handlers from acting on this drag
                // event.
                change.consume()
                Unit
            }
        }
    }
}
