/*
 * Renders the loyalty store screen body in Compose. It provides an empty-state placeholder, a
 * scrollable list of product cards, and the card itself. StoreList hosts one StoreItem per product
 * and passes a single onViewAction callback down to each. Product taps and load-more requests
 * therefore leave through the same channel as StoreViewAction values. Apart from the list's scroll
 * position, these composables hold no state of their own.
 */
package app.ui.products

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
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
import ua.com.soltetec.client.R
import ua.com.soltetec.models.loyalty.LoyaltyProduct

object LoyaltyProgramStoreComposables {

    /**
     * Fills whatever area the caller's modifier gives and centers a padded column of icon, title
     * and description inside it.
     */
    @Composable
    fun EmptyStore(modifier: Modifier = Modifier) {
        Box(
            modifier,
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon is decorative, so contentDescription is null and screen readers skip
                // it; the tint recolors the drawable to the secondary text color.
                Image(
                    painter = painterResource(R.drawable.ic_poi_shop_56dp),
                    contentDescription = null,
                    modifier = Modifier.size(128.dp),
                    colorFilter = ColorFilter.tint(AppColor.textSecondary)
                )
                // The 56 dp gap sets the icon apart from the text, while the 8 dp gap below keeps
                // title and description visually grouped.
                Spacer(Modifier.height(56.dp))
                AppText(
                    stringResource(R.string.ui_loyaltyProgram_store_emptyTitle),
                    style = semiboldTextStyle16,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(8.dp))
                AppText(
                    stringResource(R.string.ui_loyaltyProgram_store_emptyDescription),
                    color = AppColor.textSecondary,
                    style = regularTextStyle14,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    /**
     * The Material Card overload that takes onClick is experimental, hence the opt-in.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun StoreItem(
        modifier: Modifier = Modifier,
        product: LoyaltyProduct,
        onViewAction: (StoreViewAction) -> Unit
    ) {
        // The whole card is the click target: a tap wraps this product in OnProductClick and hands
        // it to onViewAction. Zero elevation keeps the card flat against the theme background.
        Card(
            onClick = { onViewAction(OnProductClick(product)) },
            modifier = modifier,
            shape = RoundedCornerShape(16.dp),
            backgroundColor = AppColor.backgroundColorOfTheme,
            elevation = 0.dp
        ) {
            StoreItemComposable(product)
        }
    }

    @Composable
    fun StoreList(
        modifier: Modifier = Modifier,
        products: List<LoyaltyProduct>,
        onViewAction: (StoreViewAction) -> Unit
    ) {

        // Remembered so the scroll position survives recomposition when a new products list
        // arrives.
        val scrollState = rememberLazyListState()
        // Reaching the end of the list asks for more products.
        scrollState.observeListState(onScroll = { onViewAction(LoadMoreProducts.INSTANCE) })

        // 12 dp of padding surrounds the content and 8 dp separates consecutive cards, so the
        // first card starts 12 dp below the top edge.
        LazyColumn(
            modifier,
            state = scrollState,
            contentPadding = PaddingValues(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // No key is given, so Compose tracks items by position; every card receives the same
            // onViewAction.
            items(products) { product ->
                StoreItem(product = product, onViewAction = onViewAction)
            }
        }
    }

}
