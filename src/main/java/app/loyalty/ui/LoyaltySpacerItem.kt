/*
 * Adds a fixed 4 dp vertical gap as one lazy list item, through a singleton function object
 * invoked with the item scope.
 */
package app.loyalty.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object LoyaltySpacerItem : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Spacer(Modifier.height(4.dp))
    }
}
