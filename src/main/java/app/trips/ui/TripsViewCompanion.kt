/*
 * Draws the trips screen in Compose as one scrolling list of trip summaries, with templates first
 * and orders after them, where each row can be swiped to reveal ok and delete buttons.
 * tripsContent keeps the single expanded item in remembered state. Whenever that item or the view
 * model's lists change, it rebuilds both lists of TripItem flags and hands them to listOfTrips.
 * Each row (tripHistoryItem) draws its summary through tripHistoryItemContent. Swipes flip the
 * row's flag in place through onRevealAction and report the new ExpandedItem upward. Clicks and
 * menu buttons send TripsAction values to the caller's handler.
 */
package app.trips.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.common.ListEffects
import app.theme.AppColor
import app.ui.components.AppGroupComponents
import app.ui.components.AppText
import app.ui.components.DefaultButtonStyle
import app.ui.components.DeleteButtonStyle
import app.ui.components.appImageButton
import app.ui.components.semiboldTextStyle14
import app.ui.components.semiboldTextStyle16
import app.ui.reorder.AppEndSwipeToRevealItem
import ua.com.soltetec.client.R
import ua.com.soltetec.components.menu.trips.ItemType

class TripsViewCompanion {

        /**
         * A row is flagged only when both the list's type and the id match expanded. For example,
         * with expanded = (ORDER, "7") and orders with ids "5" and "7", the flags come out false
         * and true, and every template row gets false whatever its id. The result is a new
         * SnapshotStateList, so later element writes trigger recomposition of readers.
         */
        fun toSelectableStateList(list: List<ItemSummary>, type: ItemType, expanded: ExpandedItem): SnapshotStateList<TripItem> {
            return list.map { TripItem(it, type == expanded.type && expanded.id == it.id) }.toMutableStateList()
        }

        @Composable
        fun emptyTripsContent(modifier: Modifier) {
            // The emptyTripsContent content lambda is drawn inside a Box that takes the caller's
            // modifier.
            Box(modifier, content = emptyTripsContent)
        }

        @Composable
        fun listOfTrips(
            modifier: Modifier,
            templateTrips: SnapshotStateList<TripItem>,
            orderTrips: SnapshotStateList<TripItem>,
            onViewAction: (TripsAction) -> Unit,
            expanded: ExpandedItem,
            onItemAction: (ExpandedItem) -> Unit,
        ) {
            // The same remembered state goes to ListEffects and to the LazyColumn, so both work
            // from one scroll position.
            val listState: LazyListState = rememberLazyListState()
            // The action handed to ListEffects is rebuilt only when onViewAction changes;
            // reaching the end of the list asks for the next page.
            val listAction = remember(onViewAction) { { onViewAction(CancelReasonEvent.INSTANCE) } }
            ListEffects.ListStateEffect(listState, listAction)
            // Sets the expanded flag of one row, in the list that its type names.
            val onRevealAction: (ItemType, Int, Boolean) -> Unit = { type, index, isExpanded ->
                val list = if (type == ItemType.TEMPLATE) templateTrips else orderTrips
                if (index in list.indices) list[index] = list[index].copy(isExpanded = isExpanded)
            }
            // The LazyColumn content captures both lists, onViewAction, expanded and
            // onItemAction: templates come first, then orders.
            LazyColumn(modifier, listState) {
                // Counts come from each snapshot list's size, so adding or removing entries
                // changes the rows on recomposition. Indexes restart at 0 in each items block, so
                // onRevealAction needs the type to pick the right list. Its bounds check makes a
                // stale index, such as 3 on a two-element list, do nothing.
                items(templateTrips.size, itemContent = animatedItemContent(templateTrips, onViewAction, onRevealAction, expanded, onItemAction, 0))
                items(orderTrips.size, itemContent = animatedItemContent(orderTrips, onViewAction, onRevealAction, expanded, onItemAction, 1))
            }
        }

        @Composable
        fun tripHistoryItem(
            modifier: Modifier = Modifier,
            item: TripItem,
            index: Int,
            type: ItemType,
            onItemAction: (TripsAction) -> Unit,
            onRevealAction: (ItemType, Int, Boolean) -> Unit,
            expanded: ExpandedItem,
            onViewAction: (ExpandedItem) -> Unit,
        ) {
            // This fixed height is passed to swipeRevealContent together with the type and item.
            val revealHeight = 112.dp
            Column(modifier, Arrangement.Top, Alignment.Start) {
                // The key joins the text of type, the id, the expanded flag and the index. Because
                // the flag is part of it, the key given to AppEndSwipeToRevealItem changes
                // whenever the row expands or collapses.
                val stringBuilder = StringBuilder()
                stringBuilder.append(type)
                stringBuilder.append(item.model.id)
                stringBuilder.append(item.isExpanded)
                stringBuilder.append(index)
                val revealKey = stringBuilder.toString()
                // The swipe item is driven by the row's own flag, not by the expanded argument.
                // onRevealAction can set the flag before tripsContent rebuilds the lists from the
                // new expanded value.
                val idForReveal = item.isExpanded
                // The reveal callback expands this row, collapses the one expanded before unless
                // it is this one, and reports the new expanded item.
                val onReveal = remember(item, onRevealAction, type, index, expanded, onViewAction) {
                    // expanded is a remember key, so after each recomposition the callback holds
                    // the current expanded item rather than an older one.
                    TripItemCallbacks(item, onRevealAction, type, index, expanded, onViewAction)
                }
                // Unlike the reveal callback, the conceal callback does not capture expanded: an
                // expanded row is collapsed and ExpandedItem.EMPTY is reported.
                val onConceal = remember(item, onRevealAction, type, index, onViewAction) {
                    TripItemDeleteCallback(item, onRevealAction, type, index, onViewAction)
                }
                // The click opens the details of this row.
                val onClick = { onItemAction(OpenDetailsItem(type, item.model.id)) }
                // The row body is the summary, and the revealed part is built from the same type
                // and item with the TripsAction handler.
                AppEndSwipeToRevealItem(
                    expanded = idForReveal,
                    onExpandDragGesture = onReveal,
                    onCollapseDragGesture = onConceal,
                    content = { tripHistoryItemContent(item.model) },
                    swipeContent = swipeRevealContent(revealHeight, type, item, onItemAction),
                    key = revealKey,
                    onClick = onClick,
                )
                // A divider follows every row, the last one included.
                AppGroupComponents.divider()
            }
        }

        @Composable
        fun tripHistoryItemContent(item: ItemSummary) {
            val padding = 16.dp
            Column(Modifier.padding(padding), Arrangement.Top, Alignment.Start) {
                Row(Modifier, Arrangement.Start, Alignment.CenterVertically) {
                    val icon = item.icon
                    // The tint is chosen by comparing the status icon's resource id against three
                    // known icons. For example, ic_ok_filled gives successColor, and any other
                    // icon gets Color.Unspecified.
                    val iconTint = if (icon == R.drawable.ic_error_filled) {
                        AppColor.errorColor
                    } else if (icon == R.drawable.ic_ok_filled) {
                        AppColor.successColor
                    } else if (icon == R.drawable.ic_time_filled) {
                        AppColor.pendingColor
                    } else {
                        Color.Unspecified
                    }
                    // The null content description marks the icon as decorative for accessibility
                    // services.
                    Image(
                        painterResource(item.icon),
                        null,
                        colorFilter = ColorFilter.tint(iconTint),
                    )
                    val headerModifier = Modifier.padding(start = padding).fillMaxWidth()
                    Row(headerModifier, Arrangement.SpaceBetween, Alignment.CenterVertically) {
                        AppText(item.created, color = AppColor.primaryTextColor, style = semiboldTextStyle16)

                        val itemCost = item.cost
                        // An empty cost is not shown
                        val cost = if (itemCost.length <= 0) null else itemCost
                        if (cost != null) {
                            // The cost color follows the same status check as the icon: secondary
                            // text for the error icon, accent for every other icon.
                            AppText(cost,
                                color = if (icon == R.drawable.ic_error_filled) AppColor.secondaryTextColor else AppColor.accentTextColor,
                                style = semiboldTextStyle14,
                            )
                        }
                    }
                }
                val smallPadding = 8.dp
                val routeModifier = Modifier.padding(top = smallPadding)
                Row(routeModifier, Arrangement.Start, Alignment.CenterVertically) {
                    val pathIconModifier = Modifier.padding(horizontal = smallPadding)
                    Image(
                        painterResource(R.drawable.ic_path_short),
                        null,
                        pathIconModifier,
                        colorFilter = ColorFilter.tint(AppColor.secondaryTextColor),
                    )

                    val addressesModifier = Modifier.padding(start = padding)
                    Column(addressesModifier, Arrangement.Top, Alignment.Start) {
                        // Both address lines are limited to one line so long addresses do not grow
                        // the row.
                        AppText(item.firstAddress, maxLines = 1)
                        val lastAddress = item.lastAddress
                        // Without a destination the trip is shown as a ride around town
                        val destination = if (lastAddress.length == 0) stringResource(R.string.ui_myTrips_aroundTown) else lastAddress
                        AppText(destination, maxLines = 1)
                    }
                }
            }
        }

        /**
         * Draws two 64 dp wide buttons of the given height, ok first, then delete. The ok one
         * sends SelectItem for type and id, the delete one DeleteItem.
         */
        @Composable
        @JvmName("tripHistoryItemRevealMenu")
        fun tripHistoryItemRevealMenu(height: Dp, type: ItemType, id: String, onItemAction: (TripsAction) -> Unit) {
            val buttonWidth = 64.dp
            val modifier = Modifier.height(height).width(buttonWidth)
            // The two callbacks differ only in their last argument, 0 here for ok and 1 for
            // delete. Each is remembered on the handler, type and id.
            val onOk = remember(onItemAction, type, id) { RevealMenuActionCallback(onItemAction, type, id, 0) }
            appImageButton(modifier, R.drawable.ic_ok, style = DefaultButtonStyle.INSTANCE, shape = RectangleShape, onClick = onOk)
            // The delete button gets its own modifier with the same height and width as the ok
            // button.
            val modifier2 = Modifier.height(height).width(buttonWidth)
            val onDelete = remember(onItemAction, type, id) { RevealMenuActionCallback(onItemAction, type, id, 1) }
            appImageButton(modifier2, R.drawable.ic_delete, style = DeleteButtonStyle.INSTANCE, shape = RectangleShape, onClick = onDelete)
        }

        @Composable
        fun tripsContent(modifier: Modifier, viewModel: TripsViewModel, onViewAction: (TripsAction) -> Unit) {
            // The expanded state is created once, starting at ExpandedItem.EMPTY, and survives
            // recompositions of this function.
            val mutableState: MutableState<ExpandedItem> = remember { mutableStateOf(ExpandedItem.EMPTY) }
            // Null template or order lists are treated as empty.
            val templates = viewModel.templates
            // Keying on mutableState.value means that any change of the expanded item rebuilds
            // both lists from the view model, which replaces flags set in place by onRevealAction.
            // For example, setting (ORDER, "7") leaves only that order flagged and all templates
            // false.
            val templateTrips = remember(templates, mutableState.value) {
                toSelectableStateList(templates ?: emptyList(), ItemType.TEMPLATE, mutableState.value)
            }
            val orders = viewModel.orders
            val orderTrips = remember(orders, mutableState.value) {
                toSelectableStateList(orders ?: emptyList(), ItemType.ORDER, mutableState.value)
            }
            // The setter is remembered without keys, so the same lambda is passed on every
            // recomposition. Each write changes the state that tripsContent reads, which
            // recomposes it.
            val onExpandedChange: (ExpandedItem) -> Unit = remember { { mutableState.value = it } }
            // The current expanded value is passed down so rows can build their reveal callbacks
            // from it.
            listOfTrips(modifier, templateTrips, orderTrips, onViewAction, mutableState.value, onExpandedChange)
        }
}
