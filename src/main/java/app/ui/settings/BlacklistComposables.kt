/*
 * Renders the driver blacklist as a lazy column of swipe-to-reveal rows, plus a separate full-size
 * empty state. BlackList keeps the id of the expanded row in remembered state and derives a
 * BlacklistItemState for each driver from the content and that id. Each row gets a callback that
 * writes the id back. BlackListItem turns drag gestures into that callback and sends a
 * RemoveAction through the action callback when its onClick fires.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import app.ui.reorder.AppEndSwipeToRevealItem
import ua.com.soltetec.models.BlacklistDriver

class BlacklistComposables {

    @Composable
    fun BlackList(
        modifier: Modifier = Modifier,
        content: List<BlacklistDriver>,
        onViewAction: (BlacklistAction) -> Unit
    ) {
        // Id of the driver whose item is expanded
        val openedItem = remember { mutableStateOf("") }
        // Keyed on both the content and the open id, so any change to either rebuilds the whole
        // list. For example, setting the id to "a" yields a new list where only the driver with id
        // "a" has isExpanded true.
        val items = remember(content, openedItem.value) {
            // Read once so every row in this pass compares against the same id.
            val currentId = openedItem.value
            content.map { driver ->
                BlacklistItemState(
                    driver = driver,
                    isExpanded = currentId == driver.id
                )
            }.toMutableStateList()
        }
        LazyColumn(modifier = modifier.fillMaxSize()) {
            // The opened-item state object itself is changed by the items. Changing it recomputes
            // the items above.
            items(items) { item ->
                BlackListItem(
                    Modifier.animateItem(),
                    item,
                    onViewAction,
                    // Expanding an item stores its driver id, so one item at most stays open;
                    // collapsing stores an empty string.
                    remember { { state: BlacklistItemState, expanded: Boolean -> openedItem.value = if (expanded) state.driver.id else "" } }
                )
            }
        }
    }

    @Composable
    fun BlackListItem(
        modifier: Modifier = Modifier,
        item: BlacklistItemState,
        onDismiss: (BlacklistAction) -> Unit,
        onDeleteRequest: (BlacklistItemState, Boolean) -> Unit
    ) {
        // Cached per item instance; because expansion rebuilds all items, new instances are made
        // whenever any row opens or closes.
        val itemContent = remember(item) { BlacklistItemContent(item) }
        // The revealed delete button receives the expansion callback, the row state and the action
        // sink, and is rebuilt only when one of them changes.
        val options = remember(onDeleteRequest, item, onDismiss) {
            BlacklistDeleteButton(onDeleteRequest, item, onDismiss)
        }
        // The key joins the driver id and the expanded flag, so the same driver "a" gives "atrue"
        // when open and "afalse" when closed.
        AppEndSwipeToRevealItem(modifier, item.isExpanded,
            onExpandDragGesture = remember(item, onDeleteRequest) { { onDeleteRequest(item, true) } },
            onCollapseDragGesture = remember(item, onDeleteRequest) { { onDeleteRequest(item, false) } },
            content = { itemContent(this) },
            swipeContent = { options(this) },
            key = "${item.driver.id}${item.isExpanded}", onClick = remember(onDismiss, item) { {
                // The action carries the whole driver object, and the receiver of the channel acts
                // on it.
                onDismiss.invoke(RemoveAction(item.driver))
            } })
    }

    @Composable
    fun EmptyBlackList(modifier: Modifier = Modifier) {
        // The box takes the full area given by the caller's modifier.
        Box(modifier.fillMaxSize()) {
            BlacklistEmptyContent()
        }
    }

}
