/*
 * Applies a fixed bonus amount to one of four state types. `kind` chooses the state type, and the
 * call argument is cast to it. Kinds 0, 1 and 2 delegate to component helpers. Any other kind
 * copies an order step with a Rating built from the bonus.
 */
package app.loyalty.ui

import app.check.ViewResult as OrderStep
import app.check.Rating
import app.loyalty.purchase.ProductViewModel
import app.ui.products.StoreState
import ua.com.soltetec.components.menu.loyalty.LoyaltyProgramComponent
import ua.com.soltetec.components.menu.loyalty.store.LoyaltyProgramStoreComponent
import ua.com.soltetec.components.menu.loyalty.store.details.LoyaltyProgramProductComponent

// `kind` selects which state gets updated with the bonus value.
class LoyaltyRouteFunction(
    private val bonuses: Float,
    private val kind: Int,
) : (Any) -> Any {
    /**
     * In the fallback branch the Float is truncated toward zero. For example, bonuses 12.9f
     * becomes Rating(12), and -0.5f becomes Rating(0).
     */
    override operator fun invoke(step: Any): Any = when (kind) {
        0 -> LoyaltyProgramComponent.withBonuses(bonuses, step as LoyaltyState)
        1 -> LoyaltyProgramStoreComponent.withBonuses(bonuses, step as StoreState)
        2 -> LoyaltyProgramProductComponent.withBonuses(bonuses, step as ProductViewModel)
        else -> (step as OrderStep).copy(Rating(bonuses.toInt()))
    }
}
