/*
 * Holds loyalty products, challenges and purchase history as in-memory lists with page counters,
 * plus the bonus balance, and reports changes to registered listeners. loadProducts,
 * loadChallenges and loadHistory each check that their executor is idle, choose a page, emit
 * onLoading(true, null) and start the request with an updater that gets this presenter and a
 * numeric code. updateBonuses and loadMoreProducts share the challenge and product executors, so
 * they and the paged loads block each other.
 */
package app.loyalty.ui

import app.mvi.ErrorResponse
import app.mvi.NestedExecutor
import ua.com.soltetec.models.loyalty.LoyaltyHistory

import ua.com.soltetec.api.loyalty.GetLoyaltyChallenges
import ua.com.soltetec.api.loyalty.GetLoyaltyHistory
import ua.com.soltetec.api.loyalty.GetLoyaltyHistoryProductById
import ua.com.soltetec.api.loyalty.GetLoyaltyProducts
import ua.com.soltetec.models.User
import ua.com.soltetec.models.loyalty.LoyaltyChallenge
import ua.com.soltetec.models.loyalty.LoyaltyProduct

internal class LoyaltyPresenter(
    val asyncGetLoyaltyProducts: NestedExecutor<Any?, Any?>,
    val asyncGetLoyaltyChallenges: NestedExecutor<Any?, Any?>,
    val asyncBuyLoyaltyProduct: NestedExecutor<Any?, Any?>,
    val asyncGetLoyaltyHistory: NestedExecutor<Any?, Any?>,
    val asyncGetLoyaltyHistoryProductById: NestedExecutor<Any?, Any?>,
    val asyncGetLoyaltyChallengeById: NestedExecutor<Any?, Any?>,
) : LoyaltyProgramService {

    /**
     * A plain list: adding the same listener twice notifies it twice, and removeListener drops
     * only its first occurrence.
     */
    val listeners = ArrayList<LoyaltyListener>()

    override val products = ArrayList<LoyaltyProduct>()
    override val challenges = ArrayList<LoyaltyChallenge>()
    val history = ArrayList<LoyaltyHistory>()

    var productPage = 0
    var challengePage = 0
    var historyPage = 0

    override var bonuses: Float = 0.0f


    override fun addListener(listener: LoyaltyListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: LoyaltyListener) {
        listeners.remove(listener)
    }

    override fun updateBonuses(user: User) {
        // An unchanged balance does nothing. Only a rise refreshes challenges, and only when some
        // are already loaded and no challenge fetch is running: 10 to 15 refreshes, while 15 to 10
        // just notifies.
        if (bonuses != user.bonuses) {
            if (bonuses < user.bonuses && challenges.toList().isNotEmpty()
                && !asyncGetLoyaltyChallenges.isInProgress()
            ) {
                // This refresh leaves challengePage unchanged and emits no onLoading.
                asyncGetLoyaltyChallenges.execute(
                    GetLoyaltyChallenges.In(1, challenges.toList().size),
                    DistinctLoyaltyUpdater(this, 0)
                )
            }
            bonuses = user.bonuses
            listeners.forEach { listener -> listener.onBonuses(bonuses) }
        }
    }

    override fun loadChallenges(isContinue: Boolean) {
        // A call made while a fetch runs, including the refresh started by updateBonuses, is
        // dropped, not queued.
        if (asyncGetLoyaltyChallenges.isInProgress()) {
            return
        }
        // Example: challengePage 2 with 50 items gives 50 / 2 = 25, so page 3 is requested. 49
        // items give 24 by integer division, and nothing is loaded.
        if (challengePage > 0 && isContinue) {
            // Pages hold 25 items; a shorter list means the last page was already loaded.
            if (challenges.size / challengePage != 25) {
                return
            }
            challengePage += 1
        } else {
            challengePage = 1
        }
        listeners.forEach { listener -> listener.onLoading(true, null) }
        asyncGetLoyaltyChallenges.execute(
            GetLoyaltyChallenges.In(challengePage),
            LoyaltyListUpdater(isContinue, this, 0)
        )
    }

    override fun loadHistory(isContinue: Boolean) {
        if (asyncGetLoyaltyHistory.isInProgress()) {
            return
        }
        if (historyPage > 0 && isContinue) {
            // Pages hold 25 items; a shorter list means the last page was already loaded.
            if (history.size / historyPage != 25) {
                return
            }
            historyPage += 1
        } else {
            historyPage = 1
        }
        listeners.forEach { listener -> listener.onLoading(true, null) }
        asyncGetLoyaltyHistory.execute(
            GetLoyaltyHistory.In(historyPage),
            LoyaltyListUpdater(isContinue, this, 2)
        )
    }

    /**
     * Needs products already loaded. It does not page, leaves productPage unchanged and emits no
     * onLoading.
     */
    override fun loadMoreProducts() {
        if (products.toList().isEmpty()) {
            return
        }

        if (asyncGetLoyaltyProducts.isInProgress()) {
            return
        }

        asyncGetLoyaltyProducts.execute(
            GetLoyaltyProducts.In(1, products.toList().size),
            DistinctLoyaltyUpdater(this, 1)
        )
    }

    /** Fetches one purchased product by its shop order id and hands it to [callback]. */
    override fun loadProduct(shopOrderId: String, callback: (LoyaltyProduct?, ErrorResponse?) -> Unit) {
        // There is no in-progress guard and no presenter state is touched. The executor's (error,
        // product) pair is handed on swapped, as (product, error), and a result of another type
        // makes the cast throw.
        asyncGetLoyaltyHistoryProductById.execute(GetLoyaltyHistoryProductById.In(shopOrderId)) { error, product ->
            callback(product as LoyaltyProduct?, error)
        }
    }

    override fun loadProducts(isContinue: Boolean) {

        val isInProgress = asyncGetLoyaltyProducts.isInProgress()
        if (isInProgress) {
            return
        }
        if (productPage > 0 && isContinue) {
            // Pages hold 25 items; a shorter list means the last page was already loaded.
            if (products.size / productPage != 25) {
                return
            }
            productPage += 1
        } else {
            productPage = 1
        }
        listeners.forEach { listener -> listener.onLoading(true, null) }
        asyncGetLoyaltyProducts.execute(
            GetLoyaltyProducts.In(productPage),
            LoyaltyListUpdater(isContinue, this, 1)
        )
    }

}
