/*
 * Lazy-list item for the product store, followed by a 24dp gap. It shows the state's products, and
 * store actions are passed straight to `onClick`. A position callback built from
 * `tooltipBottomPx`, the density and `onClick` is attached only when the products tooltip is
 * flagged and tooltips are allowed. Otherwise the Store view gets a plain modifier.
 */
package app.loyalty.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.compose.shapes.TooltipLambda
import app.ui.compose.thenIf

internal class LoyaltyProgramStoreItem(
    private val program: LoyaltyState,
    private val canShowTooltips: Boolean,
    private val tooltipBottomPx: Float,
    private val density: Density,
    private val onClick: (LoyaltyAction) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        LoyaltyProgramView.Store(
            modifier = Modifier
                .thenIf(
                    condition = program.featureDiscovery.showProductsTooltip && canShowTooltips,
                    modifier = Modifier.onGloballyPositioned(
                        remember(tooltipBottomPx, density, onClick) {
                            // Remembered against all three inputs, so a change to any of them
                            // builds a new TooltipLambda. The remembered object's `invoke` is
                            // passed as the position callback.
                            TooltipLambda(tooltipBottomPx, density, onClick)
                        }::invoke
                    )
                ),
            products = program.products,
            onAction = onClick,
        )
        Spacer(Modifier.height(24.dp))
    }
}
