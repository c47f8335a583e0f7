package app.trips.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import ua.com.soltetec.components.menu.trips.ItemType

/** Content revealed when a trip row is swiped towards its end. */
fun swipeRevealContent(
    revealWidth: Dp,
    itemType: ItemType,
    item: TripItem,
    onAction: (TripsAction) -> Unit,
): @Composable RowScope.() -> Unit = {
    TripsView.companion.tripHistoryItemRevealMenu(revealWidth, itemType, item.model.id, onAction)
}
