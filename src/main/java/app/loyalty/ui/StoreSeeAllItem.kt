package app.loyalty.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ua.com.soltetec.client.R
import ua.com.soltetec.models.loyalty.LoyaltyProduct

internal class StoreSeeAllItem(
    private val onSeeAllClick: (LoyaltyProduct) -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Reuses the normal store item with a copy of LoyaltyProduct.EMPTY carrying price -1f
        // and the see-all text as its title, which the tile shows. A click passes that copy to
        // onSeeAllClick.
        LoyaltyProgramView.StoreItem(
            product = LoyaltyProduct.EMPTY.copy(
                price = -1f,
                title = stringResource(R.string.ui_loyaltyProgram_store_seeAllOffers)
            ),
            onAction = { onSeeAllClick((it as OpenProductDetails).loyaltyProduct) }
        )
    }
}
