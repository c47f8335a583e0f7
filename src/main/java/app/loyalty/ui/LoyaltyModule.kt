/*
 * Builds a LoyaltyPresenter from six loyalty API calls, each wrapped by scope as an executor. It
 * then sets the presenter's bonus balance from the current User on the bound channel, keeps it
 * updated from later users, and exposes it on provider as LoyaltyProgramService.
 */
package app.loyalty.ui

import app.mvi.StateNode

import ua.com.soltetec.api.loyalty.BuyLoyaltyProduct
import ua.com.soltetec.api.loyalty.GetLoyaltyChallengeById
import ua.com.soltetec.api.loyalty.GetLoyaltyChallenges
import ua.com.soltetec.api.loyalty.GetLoyaltyHistory
import ua.com.soltetec.api.loyalty.GetLoyaltyHistoryProductById
import ua.com.soltetec.api.loyalty.GetLoyaltyProducts
import ua.com.soltetec.models.User

object LoyaltyModule {


    fun register(
        provider: StateNode,
        scope: StateNode
    ) {

        val presenter = LoyaltyPresenter(
            scope.wrapExecutor(GetLoyaltyProducts()),
            scope.wrapExecutor(GetLoyaltyChallenges()),
            scope.wrapExecutor(BuyLoyaltyProduct()),
            scope.wrapExecutor(GetLoyaltyHistory()),
            scope.wrapExecutor(GetLoyaltyHistoryProductById()),
            scope.wrapExecutor(GetLoyaltyChallengeById()),
        )

        // Challenges and listeners are still empty at this point, so this first call only sets
        // bonuses. A null channel value makes the cast to User throw.
        presenter.updateBonuses(
            scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_user") { user: User ->
                presenter.updateBonuses(user)
            }.value as User
        )

        provider.registerService(LoyaltyProgramService::class, presenter)

    }


}
