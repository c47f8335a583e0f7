/*
 * Drives the loyalty store screen by pushing the bonus balance, the product list and a loading
 * flag into a StoreState channel and reacting to the screen's view actions. On attach it registers
 * itself with the loyalty service and seeds the state from the service's current values. It then
 * calls loadProducts(false), and from there the service callbacks keep the state current until
 * detach removes the listener. A product click binds a product-details child, whose output unbinds
 * it and may trigger loadMoreProducts, while back emits Unit on the output channel.
 */
package ua.com.soltetec.components.menu.loyalty.store

import analytics.AnalyticsTracker
import app.loyalty.purchase.LoyaltyProgramProductInput
import app.loyalty.purchase.PurchaseErrorOut
import app.loyalty.ui.LoyaltyListener
import app.loyalty.ui.LoyaltyProgramService
import app.mvi.ChanViewAction
import app.mvi.ChildComponent
import app.mvi.ErrorResponse
import app.mvi.ViewLifecycleAdapter
import app.ui.products.LoadMoreProducts
import app.ui.products.OnProductClick
import app.ui.products.ProductsOnBack
import app.ui.products.StoreState
import app.ui.products.StoreViewAction
import kotlinx.collections.immutable.toImmutableList
import ua.com.soltetec.models.loyalty.LoyaltyChallenge
import ua.com.soltetec.models.loyalty.LoyaltyHistory
import ua.com.soltetec.models.loyalty.LoyaltyProduct

class LoyaltyProgramStoreComponent: ViewLifecycleAdapter(), LoyaltyListener {
    companion object {
        /** The captured products replace the store's. */
        @JvmStatic
        fun withProducts(products: List<*>, state: StoreState): StoreState =
            state.copy(products = products.map { it as LoyaltyProduct }.toImmutableList())

        /** The output of back, as [app.loyalty.ui.StaticRefAdapter] maps it. */
        @JvmStatic
        fun acceptBack(unit: Unit) = Unit

        /** The bonus balance, as [app.loyalty.ui.LoyaltyRouteFunction] sets it. */
        @JvmStatic
        fun withBonuses(bonuses: Float, state: StoreState): StoreState = state.copy(bonuses = bonuses)
    }

    /**
     * These lateinit fields must be assigned before onAttached runs; reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var chanViewModel: ChanViewAction<StoreState>
    lateinit var chanOut: ChanViewAction<Unit>
    lateinit var childLoyaltyProgramProduct: ChildComponent<LoyaltyProgramProductInput>
    lateinit var loyaltyProgramService: LoyaltyProgramService

    override fun onAttached() {
        super.onAttached()
        AnalyticsTracker.logEvent(
            name = "loyalty_store_view",
            tag = "LoyaltyProgramAnalytics",
        )
        // Registering before reading the current values means a change the service reports in
        // between still reaches the state, and the seed reuses the listener methods so every
        // update takes one path.
        loyaltyProgramService.addListener(this)
        onBonuses(loyaltyProgramService.bonuses)
        // toList hands the state a separate list rather than the service's own collection.
        onProducts(loyaltyProgramService.products.toList())
        loyaltyProgramService.loadProducts(false)
    }

    override fun onBack(): Boolean {
        // The empty lambda emits Unit to the parent; the method always returns true.
        chanOut.update { }
        return true
    }

    override fun onBonuses(value: Float) {
        chanViewModel.update { it.copy(bonuses = value) }
    }

    override fun onChallenges(challenges: List<LoyaltyChallenge>) {
        // no op
    }

    override fun onDetached() {
        super.onDetached()
        loyaltyProgramService.removeListener(this)
    }

    override fun onHistory(history: List<LoyaltyHistory>) {
        // no op
    }

    override fun onLoading(isLoading: Boolean, error: ErrorResponse?) {
        // Only the flag reaches the state; the error argument is dropped.
        chanViewModel.update { it.copy(loading = isLoading) }
    }

    override fun onProducts(products: List<LoyaltyProduct>) {
        chanViewModel.update { it.copy(products = products.toImmutableList()) }
    }

    fun onViewAction(action: StoreViewAction) {
        when (action) {
            is ProductsOnBack -> onBack()
            is LoadMoreProducts -> loyaltyProgramService.loadProducts(true)
            is OnProductClick -> {
                AnalyticsTracker.logEvent(
                    name = "loyalty_store_certificate_click",
                    tag = "LoyaltyProgramAnalytics",
                )
                // The details child gets fromHistory false and the referral "shop", which it logs
                // on attach because it is non-empty.
                childLoyaltyProgramProduct.bind(
                    LoyaltyProgramProductInput(
                        product = action.product,
                        fromHistory = false,
                        analyticsFrom = "shop",
                    )
                )
            }
        }
    }

    /**
     * Handles the details child's output: the child is unbound first, and only purchaseErrorCode 1
     * makes the store call loadMoreProducts, while null or any other code does nothing further.
     */
    fun onLoyaltyProgramProductOut(out: PurchaseErrorOut) {
        childLoyaltyProgramProduct.unbind()
        if (out.purchaseErrorCode == 1) {
            loyaltyProgramService.loadMoreProducts()
        }
    }
}
