/*
 * Drives the loyalty transaction history screen. On attach it registers with LoyaltyProgramService
 * as a LoyaltyListener and requests the history, and the service's onLoading and onHistory
 * callbacks merge into the view model on chanViewModel. View actions refresh, go back, or bind a
 * product or challenge detail child built from a history item. Each child is unbound when its
 * output arrives through onLoyaltyProgramTaskOut or onLoyaltyProgramProductOut. Every lateinit
 * field must be set before onAttached runs, and the listener registration there is paired with its
 * removal in onDetached.
 */
package ua.com.soltetec.components.menu.loyalty.history

import analytics.AnalyticsTracker
import app.ui.history.BackNavigationAction
import app.ui.history.HistoryViewAction
import app.ui.history.LoyaltyHistoryViewModel
import app.ui.history.OpenChallengeDetails
import app.ui.history.OpenProductDetails
import historyui.RefreshAction
import app.loyalty.ui.LoyaltyListener
import app.loyalty.ui.LoyaltyProgramService
import app.loyalty.purchase.LoyaltyProgramProductInput
import app.loyalty.purchase.PurchaseErrorOut
import app.ui.banner.LoyaltyProgramTaskInput
import app.mvi.ChanViewAction
import app.mvi.ChildComponent
import app.mvi.ErrorResponse
import app.mvi.ViewLifecycleAdapter
import ua.com.soltetec.models.loyalty.LoyaltyChallenge
import ua.com.soltetec.models.loyalty.LoyaltyHistory
import ua.com.soltetec.models.loyalty.LoyaltyProduct
import kotlinx.collections.immutable.toImmutableList

class LoyaltyProgramHistoryComponent : ViewLifecycleAdapter(), LoyaltyListener {
    companion object {
        /** The captured history replaces the items; the loading flag is kept. */
        @JvmStatic
        fun withHistory(history: List<*>, model: LoyaltyHistoryViewModel): LoyaltyHistoryViewModel =
            LoyaltyHistoryViewModel(model.loading, history.map { it as LoyaltyHistory }.toImmutableList())

        /** The output of back, as [app.loyalty.ui.StaticRefAdapter] maps it. */
        @JvmStatic
        fun passThroughUnit(unit: Unit) = Unit
    }


    lateinit var chanOut: ChanViewAction<Unit>

    lateinit var chanViewModel: ChanViewAction<LoyaltyHistoryViewModel>

    lateinit var loyaltyProgramService: LoyaltyProgramService

    lateinit var childLoyaltyProgramTask: ChildComponent<Any?>

    lateinit var childLoyaltyProgramProduct: ChildComponent<Any?>

    override fun onAttached() {
        super.onAttached()
        AnalyticsTracker.logEvent("loyalty_trans_history_view", null, "LoyaltyProgramAnalytics")
        // The listener is registered before the load is requested, so a result the service
        // delivers straight away still reaches onLoading and onHistory.
        loyaltyProgramService.addListener(this)
        // The initial load passes false, while a user refresh passes true.
        loyaltyProgramService.loadHistory(false)
    }

    override fun onDetached() {
        super.onDetached()
        // Once this listener is removed, later service callbacks no longer update chanViewModel
        // for a detached screen.
        loyaltyProgramService.removeListener(this)
    }

    override fun onBack(): Boolean {
        chanOut.update { Unit }
        return true
    }

    fun onViewAction(action: HistoryViewAction) {
        when (action) {
            RefreshAction -> { loyaltyProgramService.loadHistory(true) }

            is OpenChallengeDetails -> {
                AnalyticsTracker.logEvent("loyalty_trans_challenge_click", null, "LoyaltyProgramAnalytics")
                openChallengeDetails(action.item)
            }

            is OpenProductDetails -> {
                AnalyticsTracker.logEvent("loyalty_trans_certificate_click", null, "LoyaltyProgramAnalytics")
                openProductDetails(action.item)
            }

            BackNavigationAction -> { onBack() }
        }
    }

    fun onLoyaltyProgramTaskOut(out: Unit) {
        // The child's output value is not inspected; any output closes the child.
        childLoyaltyProgramTask.unbind()
    }

    fun onLoyaltyProgramProductOut(out: PurchaseErrorOut) {
        childLoyaltyProgramProduct.unbind()
    }

    private fun openProductDetails(item: LoyaltyHistory) {
        // A full product object takes precedence over shopOrderId. If both are null, nothing
        // opens, and the tap has only logged its analytics event.
        if (item.product != null)
            childLoyaltyProgramProduct.bind(
                LoyaltyProgramProductInput(
                    "history",
                    item.product,
                    true
                )
            )
        else if (item.shopOrderId != null)
            childLoyaltyProgramProduct.bind(
                LoyaltyProgramProductInput(
                    "history",
                    null,
                    item.shopOrderId,
                    true
                )
            )
    }

    private fun openChallengeDetails(item: LoyaltyHistory) {
        // A full challenge object takes precedence. Otherwise both challengeId and
        // challengeStageId are required, and if either is null the tap does nothing beyond
        // analytics. The last argument comes from the sign of amount: -50 gives true, while 0 or
        // 25 gives false.
        if (item.challenge != null)
            childLoyaltyProgramTask.bind(
                LoyaltyProgramTaskInput(
                    "history",
                    item.challenge,
                    true,
                    item.amount < 0F
                )
            )
        else if (item.challengeId != null && item.challengeStageId != null)
            childLoyaltyProgramTask.bind(
                LoyaltyProgramTaskInput(
                    "history",
                    null,
                    item.challengeId,
                    item.challengeStageId,
                    true,
                    item.amount < 0F
                )
            )
    }

    override fun onLoading(loading: Boolean, error: ErrorResponse?) {
        // Only the loading flag changes, and the previous history list is kept, so a refresh does
        // not blank the list while it loads.
        chanViewModel.update { prevModel ->
            LoyaltyHistoryViewModel(
                loading,
                prevModel.history
            )
        }
    }

    /**
     * This screen only reacts to loading and history, so the other listener callbacks are left
     * empty.
     */
    override fun onBonuses(bonuses: Float) {}

    override fun onProducts(products: List<LoyaltyProduct>) {}

    override fun onChallenges(challenges: List<LoyaltyChallenge>) {}

    override fun onHistory(history: List<LoyaltyHistory>) {
        // The previous loading flag is kept, so the loading state is set only by onLoading, and
        // the two callbacks combine correctly in either order.
        chanViewModel.update { prevModel ->
            LoyaltyHistoryViewModel(
                prevModel.loading,
                history.toImmutableList()
            )
        }
    }

}
