/*
 * Shows one loyalty challenge, either the one passed in the input or one fetched by its challenge
 * and stage ids. All lateinit fields must be set before onAttached runs. onAttached picks the
 * source and pushes view-model transforms through chanViewModel. A fetch first sets a loading
 * state, then replaces it with the loaded challenge or just clears loading on failure. Back and
 * the close action both end in a no-op transform sent to chanOut, and the companion transforms are
 * reused from elsewhere.
 */
package ua.com.soltetec.components.menu.loyalty.task

import androidx.compose.runtime.internal.StabilityInferred
import analytics.AnalyticsTracker
import app.loyalty.ui.LoyaltyProgramService
import app.loyalty.ui.LoyaltyPresenter as LoyaltyProgramServiceImpl
import app.ui.banner.LoyaltyProgramTaskInput
import app.ui.banner.LoyaltyProgramTaskViewModel
import app.ui.banner.LoyaltyTaskBase
import app.ui.banner.LoyaltyTaskClose
import app.mvi.ChanViewAction
import app.mvi.ErrorResponse
import app.mvi.StateHolder
import app.mvi.ViewLifecycleAdapter
import ua.com.soltetec.api.loyalty.GetLoyaltyChallengeById
import ua.com.soltetec.models.loyalty.LoyaltyChallenge
import ua.com.soltetec.models.settings.Settings

@StabilityInferred(parameters = 0)
class LoyaltyProgramTaskComponent(
    private val input: LoyaltyProgramTaskInput
) : ViewLifecycleAdapter() {

    lateinit var stateSettings: StateHolder<Settings>
    lateinit var loyaltyProgramService: LoyaltyProgramService
    lateinit var chanViewModel: ChanViewAction<LoyaltyProgramTaskViewModel>
    lateinit var chanOut: ChanViewAction<Unit>

    /**
     * Keeps whatever challenge the view model already holds, sets loading, and copies the current
     * language and the input's history and refund flags.
     */
    private val withLoadingState: LoyaltyProgramTaskViewModel.() -> LoyaltyProgramTaskViewModel = {
        copy(
            loading = true,
            languageCode = stateSettings.value.language.languageCode,
            fromHistory = input.fromHistory,
            isRefund = input.isRefund
        )
    }

    /**
     * Fills the same language and flags as the loading state but leaves loading untouched; if
     * input.challenge were null, the current challenge would be kept.
     */
    private val withInputChallenge: LoyaltyProgramTaskViewModel.() -> LoyaltyProgramTaskViewModel = {
        copy(
            challenge = input.challenge ?: challenge,
            languageCode = stateSettings.value.language.languageCode,
            fromHistory = input.fromHistory,
            isRefund = input.isRefund
        )
    }

    override fun onAttached() {
        super.onAttached()
        // Nothing is logged when the input has no referral source.
        if (input.analyticsFrom.isNotEmpty()) AnalyticsTracker.logEvent(
            "loyalty_challenge_view",
            AnalyticsTracker.buildBundle("referral" to input.analyticsFrom),
            "LoyaltyProgramAnalytics"
        )
        // There is no else branch, so with no challenge and either id missing the view model is
        // never updated.
        when {
            input.challenge != null -> {
                chanViewModel.update(withInputChallenge)
            }

            // Both ids are needed; one alone is treated like having none.
            input.challengeId != null && input.challengeStageId != null -> {
                chanViewModel.update(withLoadingState)
                // Adapts argument order, since the request callback gives (error, result) while
                // onChallengeById takes (challenge, error).
                val listener: (LoyaltyChallenge?, ErrorResponse?) -> Unit = ::onChallengeById
                // This cast throws ClassCastException if the injected service is any other
                // LoyaltyProgramService.
                val service = loyaltyProgramService as LoyaltyProgramServiceImpl
                val request = service.asyncGetLoyaltyChallengeById
                // A request that is already running is not started again
                if (!request.isInProgress()) {
                    // The untyped result is cast to LoyaltyChallenge?, so a result of another type
                    // would throw inside the callback.
                    request.execute(
                        GetLoyaltyChallengeById.In(input.challengeId, input.challengeStageId)
                    ) { error, challenge ->
                        listener(challenge as LoyaltyChallenge?, error)
                    }
                }
            }
        }
    }

    /**
     * Always returns true after sending the no-op transform to chanOut.
     */
    override fun onBack(): Boolean {
        chanOut.update(ignoreBackResult)
        return true
    }

    fun onViewAction(action: LoyaltyTaskBase) {
        when (action) {
            // Logs its own click event, then takes the same path as a back press.
            LoyaltyTaskClose -> {
                AnalyticsTracker.logEvent("loyalty_challenge_close_click", null, "LoyaltyProgramAnalytics")
                onBack()
            }
        }
    }

    /**
     * The error itself is not read: any null challenge means failure, which stops loading and
     * keeps the previous challenge.
     */
    private fun onChallengeById(challenge: LoyaltyChallenge?, error: ErrorResponse?) {
        if (challenge != null) {
            chanViewModel.update(onLoadedChallenge(challenge))

        } else {
            chanViewModel.update(onChallengeError)
        }
    }

    companion object {

        val ignoreBackResult = { _: Unit -> }

        /**
         * Clears only the loading flag, so earlier content stays visible.
         */
        val onChallengeError: LoyaltyProgramTaskViewModel.() -> LoyaltyProgramTaskViewModel = {
            copy(loading = false)
        }

        /** Channel transforms of [app.loyalty.ui.StaticRefAdapter] and [app.loyalty.ui.LoyaltyActionHandler]. */
        @JvmStatic
        fun withClearedChallenge(viewModel: LoyaltyProgramTaskViewModel): LoyaltyProgramTaskViewModel = viewModel.onChallengeError()

        /**
         * Same as applying onLoadedChallenge(challenge) to the given view model, exposed as a
         * plain two-argument function.
         */
        @JvmStatic
        fun withChallengeState(challenge: LoyaltyChallenge, viewModel: LoyaltyProgramTaskViewModel): LoyaltyProgramTaskViewModel =
            viewModel.(onLoadedChallenge(challenge))()

        /**
         * Builds a transform rather than a view model, so it can be passed straight to
         * chanViewModel.update.
         */
        fun onLoadedChallenge(challenge: LoyaltyChallenge): LoyaltyProgramTaskViewModel.() -> LoyaltyProgramTaskViewModel = {
            copy(loading = false, challenge = challenge)
        }
    }
}
