package app.trips.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import ua.com.soltetec.components.menu.trips.ItemType

/** Content revealed when a trip row is swiped towards its end. */
fun swipeRevealContent(
    revealWidth: Float,
    itemType: ItemType,
    item: TripItem,
    onAction: (TripsAction) -> Unit,
): @Composable RowScope.() -> Unit = {
    TripsView.SwipeDeleteButton(revealWidth, itemType, item.model.id, onAction)
}
