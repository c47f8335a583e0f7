/*
 * Drives a single loyalty product screen and its purchase flow. On attach it logs a view event
 * when a referral is given, then takes the product straight from the input or fetches it by shop
 * order id behind a loading flag. After that it registers as a loyalty listener and seeds the
 * bonus balance. Buy opens a promo alert child for the stored product; the alert's output records
 * an error code and, on success or on code 1 or 2, closes the screen by emitting that code to the
 * parent through onBack. Detach removes the listener.
 */
package ua.com.soltetec.components.menu.loyalty.store.details

import analytics.AnalyticsTracker
import app.loyalty.purchase.LoyaltyProgramProductInput
import app.loyalty.purchase.LoyaltyProgramProductViewAction
import app.loyalty.purchase.OnBack
import app.loyalty.purchase.OnBuy
import app.loyalty.purchase.ProductViewModel
import app.loyalty.purchase.PurchaseErrorOut
import app.loyalty.ui.LoyaltyListener
import app.loyalty.ui.LoyaltyProgramService
import app.mvi.ChanViewAction
import app.mvi.ChildComponent
import app.mvi.ErrorResponse
import app.mvi.ViewLifecycleAdapter
import app.promo.PromoInput
import app.promo.PromoOutput
import ua.com.soltetec.models.loyalty.LoyaltyChallenge
import ua.com.soltetec.models.loyalty.LoyaltyHistory
import ua.com.soltetec.models.loyalty.LoyaltyProduct

class LoyaltyProgramProductComponent(private val input: LoyaltyProgramProductInput)
    : ViewLifecycleAdapter(), LoyaltyListener {
    lateinit var chanViewModel: ChanViewAction<ProductViewModel>
    lateinit var chanOut: ChanViewAction<PurchaseErrorOut>
    lateinit var childPurchasePromoAlert: ChildComponent<PromoInput>
    lateinit var loyaltyProgramService: LoyaltyProgramService
    /**
     * Set only when the input carries a product or the fetch returns one; if neither happens,
     * showBuyConfirmAlert throws UninitializedPropertyAccessException when it reads this field.
     */
    private lateinit var product: LoyaltyProduct
    /**
     * Stays null until the promo alert reports back, so pressing back before any purchase attempt
     * emits PurchaseErrorOut(null).
     */
    private var purchaseErrorCode: Int? = null

    override fun onAttached() {
        super.onAttached()
        val referral = input.analyticsFrom
        // An empty analyticsFrom suppresses the view event entirely.
        if (referral.isNotEmpty()) {
            AnalyticsTracker.logEvent(
                name = "loyalty_certificate_view",
                params = AnalyticsTracker.buildBundle("referral" to referral),
                tag = "LoyaltyProgramAnalytics"
            )
        }
        // A product in the input takes precedence, and shopOrderId is consulted only when product
        // is null; with both null nothing is shown or loaded.
        if (input.product != null) {
            product = input.product
            chanViewModel.update {
                it.copy(
                    product = input.product,
                    fromHistory = input.fromHistory
                )
            }
        } else if (input.shopOrderId != null) {
            // Loading is raised before the fetch and cleared in both callback branches, so a null
            // result still ends the spinner; the callback's second argument is ignored.
            chanViewModel.update { it.copy(loading = true, fromHistory = input.fromHistory) }
            // The product is fetched by the shop order id; a null result leaves the screen without a product
            loyaltyProgramService.loadProduct(input.shopOrderId) { product, _ ->
                if (product != null) {
                    this.product = product
                    chanViewModel.update { it.copy(loading = false, product = product) }
                } else {
                    chanViewModel.update { it.copy(loading = false) }
                }
            }
        }
        loyaltyProgramService.addListener(this)
        onBonuses(loyaltyProgramService.bonuses)
    }

    override fun onBack(): Boolean {
        chanOut.update { PurchaseErrorOut(purchaseErrorCode) }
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
        // no op
    }

    override fun onProducts(products: List<LoyaltyProduct>) {
        // no op
    }

    fun onViewAction(action: LoyaltyProgramProductViewAction) {
        when (action) {
            is OnBack -> onBack()
            is OnBuy -> {
                AnalyticsTracker.logEvent(
                    name = "loyalty_certificate_buy_click",
                    tag = "LoyaltyProgramAnalytics",
                )
                showBuyConfirmAlert()
            }
        }
    }

    fun onPurchasePromoAlertOut(out: PromoOutput) {
        childPurchasePromoAlert.unbind()
        // The code is stored before the check so that a later back press also reports it.
        purchaseErrorCode = out.purchaseErrorCode
        // Codes 1 and 2 close the screen just like a success. For example, code 1 reaches the
        // store, which then calls loadMoreProducts, while a success with a null code only unbinds
        // this child there.
        if (out.isPurchaseSuccess ||
            purchaseErrorCode == 1 ||
            purchaseErrorCode == 2
        ) {
            onBack()
        }
    }

    private fun showBuyConfirmAlert() {
        childPurchasePromoAlert.bind(PromoInput(product = product))
    }

    companion object {
        /** Channel transforms of [app.loyalty.ui.StaticRefAdapter] and [app.loyalty.ui.LoyaltyActionHandler]. */
        @JvmStatic
        fun withoutProduct(viewModel: ProductViewModel): ProductViewModel = viewModel.copy(loading = false)

        @JvmStatic
        fun withBonuses(bonuses: Float, viewModel: ProductViewModel): ProductViewModel = viewModel.copy(bonuses = bonuses)

        /**
         * Sets the product and clears loading together, like the successful fetch in onAttached,
         * but it changes only the view model and not this component's product field.
         */
        @JvmStatic
        fun withProduct(product: LoyaltyProduct, viewModel: ProductViewModel): ProductViewModel =
            viewModel.copy(loading = false, product = product)
    }
}
