/*
 * Lazy-list item for the balance block: an 8 spacer, then the Balance view at full width with 16dp
 * side padding, then a 24dp gap. The block is fed the whole LoyaltyState, and actions it emits go
 * straight to `onClick`.
 */
package app.loyalty.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.net.http2.VerticalSpacer

internal class LoyaltyProgramSectionItem(
    private val program: LoyaltyState,
    private val onClick: (LoyaltyAction) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        VerticalSpacer(8, Modifier)
        LoyaltyProgramView.Balance(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            state = program,
            onAction = onClick
        )
        // Fixed 24dp gap separating the balance from the item that follows in the list.
        Spacer(Modifier.height(24.dp))
    }
}
