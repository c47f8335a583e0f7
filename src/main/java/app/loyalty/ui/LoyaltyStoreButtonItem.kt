/*
 * Places the store button from the loyalty program view's companion as one lazy list item.
 */
package app.loyalty.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object LoyaltyStoreButtonItem : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        LoyaltyProgramView.Companion.StoreButton()
    }
}
