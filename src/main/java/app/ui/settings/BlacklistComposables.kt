package app.ui.settings

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import app.compose.alert.AppBarComposeView
import app.compose.lists.BlacklistListContent
import app.ui.reorder.endSwipeToRevealItem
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
        // Rebuilt whenever the content or the opened id changes. A new opened id therefore
        // produces a fresh list with updated expanded flags.
        val items = remember(content, openedItem.value) {
            val currentId = openedItem.value
            content.map { driver ->
                BlacklistItemState(
                    driver = driver,
                    isExpanded = currentId == driver.id
                )
            }.toMutableStateList()
        }
        LazyColumn(
            modifier = modifier.fillMaxSize(),
            content = remember(items, onViewAction) {
                // The opened-item state object itself is passed in, so the list can change it.
                // Changing it recomputes the items above.
                BlacklistListContent(
                    items = items,
                    onViewAction = onViewAction,
                    openedItem = openedItem
                )
            }
        )
    }

    @Composable
    fun BlackListItem(
        modifier: Modifier = Modifier,
        item: BlacklistItemState,
        onDismiss: (BlacklistAction) -> Unit,
        onDeleteRequest: (BlacklistItemState, BlacklistAction) -> Unit
    ) {
        // The key joins the driver id with the expanded flag, so toggling expansion gives the item
        // a new key.
        endSwipeToRevealItem(modifier, item.isExpanded,
            onResetOthers = remember(item, onDeleteRequest) { { onDeleteRequest(item, BlacklistAction.ResetOthers) } },
            onExpandChanged = remember(item, onDeleteRequest) { { onDeleteRequest(item, BlacklistAction.ChangeExpandedState(!item.isExpanded)) } },
            content = remember(item) { BlacklistItemContent(item) },
            options = remember(onDeleteRequest, item, onDismiss) {
                BlacklistDeleteButton(onDeleteRequest, item, onDismiss)
            }, "${item.driver.id}${item.isExpanded}", remember(onDismiss, item) { {
                // Dismissing the item sends a removal for its driver rather than for the item
                // state.
                onDismiss.invoke(RemoveAction(item.driver))
            } })
    }

    @Composable
    fun EmptyBlackList(modifier: Modifier = Modifier) {
        // Shown instead of the list when the content is empty.
        AppBarComposeView.renderPlaceholder(
            modifier = modifier,
            content = BlacklistComposableSingletons.emptyBlacklistContent
        )
    }

}
