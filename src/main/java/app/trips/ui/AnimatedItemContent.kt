/*
 * Builds the composable lambda for one row of an animated trips list. It reads the row's TripItem
 * by index and passes it, with the callbacks and config, to TripsView's tripHistoryItem.
 */
package app.trips.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import ua.com.soltetec.components.menu.trips.ItemType

/** Content of one animated trips list row; [kind] 0 shows templates, any other kind shows orders. */
fun animatedItemContent(
    items: SnapshotStateList<TripItem>,
    onExpand: (TripsAction) -> Unit,
    content: (ItemType, Int, Boolean) -> Unit,
    config: ExpandedItem,
    onAction: (ExpandedItem) -> Unit,
    kind: Int,
): @Composable LazyItemScope.(Int) -> Unit {
    // This is chosen once when the lambda is built, so every row it renders shares the same item
    // type.
    val itemType = if (kind == 0) ItemType.TEMPLATE else ItemType.ORDER
    // Items are read at composition, so the index must be below the list's current size or the
    // lookup throws.
    return { index ->
        TripsView.companion.tripHistoryItem(
            Modifier.animateItem(),
            items[index],
            index,
            itemType,
            onExpand,
            content,
            config,
            onAction,
        )
    }
}
