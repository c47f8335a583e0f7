/*
 * Draws the loyalty history screen body in two forms: a centred placeholder with an icon and two
 * texts when there are no entries, and a scrolling list of cards otherwise. historyContent lays
 * out the list and calls the private historyItem for each entry. A card opens only a Product or
 * Challenge entry that has its id. Taps on those cards become OpenProductDetails or
 * OpenChallengeDetails. Scrolling the list sends RefreshAction. All of these go through the
 * caller's onViewAction callback, so this code only reports actions and never navigates or loads
 * data itself.
 */
package app.ui.history

import historyui.RefreshAction
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppColor
import app.ui.components.AppText
import app.ui.components.regularTextStyle14
import app.ui.components.semiboldTextStyle16
import app.util.observeListState
import kotlinx.collections.immutable.ImmutableList as ReadOnlyList
import ua.com.soltetec.client.R
import ua.com.soltetec.models.loyalty.LoyaltyHistory

/**
 * Has no fields, so one instance can be shared; the view keeps a single copy in its companion
 * object.
 */
class LoyaltyHistoryComposables {

    @Composable
    fun emptyContent(modifier: Modifier = Modifier) {
        // The Box centres the column inside whatever space the caller's modifier gives; the view
        // shrinks that space by the expanded app bar height through bottom padding.
        Box(modifier, contentAlignment = Alignment.Center) {
            Column(
                modifier = Modifier.padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The icon is decorative, so a null contentDescription leaves it out of
                // accessibility output; the tint keeps it in the secondary text colour.
                Image(
                    painter = painterResource(R.drawable.ic_history),
                    contentDescription = null,
                    modifier = Modifier.size(128.dp),
                    colorFilter = ColorFilter.tint(AppColor.textSecondary),
                )
                Spacer(Modifier.height(56.dp))
                AppText(
                    text = stringResource(R.string.ui_loyaltyProgram_history_emptyTitle),
                    style = semiboldTextStyle16,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(8.dp))
                AppText(
                    text = stringResource(R.string.ui_loyaltyProgram_history_emptyBody),
                    color = AppColor.textSecondary,
                    style = regularTextStyle14,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun historyItem(
        modifier: Modifier = Modifier,
        history: LoyaltyHistory,
        onViewAction: (HistoryViewAction) -> Unit,
    ) {
        // Inside with, this is the full-width modifier, which is what the Card receives below.
        with(modifier.fillMaxWidth()) {
            Card(
                modifier = this,
                elevation = 0.dp,
                backgroundColor = AppColor.backgroundColorOfTheme,
                // Only entries that point to a product or challenge can be opened
                enabled = when (history.type) {
                    // A Product entry with a null productId gives a disabled card, so its onClick
                    // never runs.
                    ua.com.soltetec.models.loyalty.LoyaltyHistory.Type.Product -> history.productId != null
                    ua.com.soltetec.models.loyalty.LoyaltyHistory.Type.Challenge -> history.challengeId != null
                    // Admin refills and write-offs are never clickable; the when has no else
                    // branch, so it covers these four types as the only choices.
                    ua.com.soltetec.models.loyalty.LoyaltyHistory.Type.AdminRefill,
                    ua.com.soltetec.models.loyalty.LoyaltyHistory.Type.AdminWriteoff -> false
                },
                onClick = {
                    when (history.type) {
                        // This runs only on an enabled card, so a Product entry reaching here has
                        // a non-null productId; the else branch never fires for the admin types.
                        ua.com.soltetec.models.loyalty.LoyaltyHistory.Type.Product ->
                            onViewAction(OpenProductDetails(history))
                        ua.com.soltetec.models.loyalty.LoyaltyHistory.Type.Challenge ->
                            onViewAction(OpenChallengeDetails(history))
                        else -> {}
                    }
                }
            ) {
                HistoryItemContent(history)()
            }
        }
    }

    @Composable
    fun historyContent(
        modifier: Modifier,
        history: ReadOnlyList<LoyaltyHistory>,
        onViewAction: (HistoryViewAction) -> Unit,
    ) {
        // The state is remembered, so the scroll position survives recompositions when new pages
        // are appended to history.
        val listState = rememberLazyListState()
        // Scrolling the list asks for the next page through RefreshAction.
        listState.observeListState(onScroll = { onViewAction(RefreshAction) })
        // Because the key includes the index, inserting an entry at the top shifts every later
        // key, for example from history:3:42 to history:4:42, and Compose treats those rows as new
        // items.
        LazyColumn(
            modifier = modifier.fillMaxSize(),
            state = listState,
        ) {
            // Compose rejects duplicate keys in a lazy list; entries carry no id, so the key is
            // the entry's position together with its hash.
            itemsIndexed(history, key = { index, it -> "history:$index:${it.hashCode()}" }) { _, item ->
                Column {
                    historyItem(history = item, onViewAction = onViewAction)
                    // Leaves a 1 dp gap after every card, including the last one.
                    Spacer(Modifier.height(1.dp))
                }
            }
        }
    }
}
