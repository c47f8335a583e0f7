/*
 * Drives a loyalty-program screen. On attach it registers as a listener on LoyaltyProgramService,
 * seeds the view state, reuses cached products and challenges or asks the service to load them,
 * and then acts on any pending deep link. Service callbacks write into chanViewModel through small
 * copy-based reducers in the companion object. View actions bind child components, and each
 * child's out handler unbinds it again. Tooltip offers depend on state shared by
 * showFeatureDescription, onFeatureDescriptionOut and updateFeatureDescriptionShowing: the shown
 * tag and the two loaded flags. Every lateinit field must be assigned before onAttached runs.
 */
package ua.com.soltetec.components.menu.loyalty

import analytics.AnalyticsTracker
import app.constants.SupportUrls
import app.compose.shapes.Input as FeatureDescriptionInput
import app.compose.shapes.Options as FeatureDescriptionOptions
import app.compose.shapes.Output as FeatureDescriptionOut
import app.loyalty.purchase.LoyaltyProgramProductInput
import app.loyalty.purchase.PurchaseErrorOut
import donation.AnalyticsOrigin
import app.loyalty.ui.ChallengeShowed
import app.loyalty.ui.FeatureDiscovery
import app.loyalty.ui.LoadMoreChallenges
import app.loyalty.ui.LoyaltyAction
import app.loyalty.ui.LoyaltyListener
import app.loyalty.ui.LoyaltyProgramService
import app.loyalty.ui.LoyaltyState
import app.loyalty.ui.OnBack
import app.loyalty.ui.OnNetPromoterScore
import app.loyalty.ui.OpenAbout
import app.loyalty.ui.OpenChallengeDetails
import app.loyalty.ui.OpenHistory
import app.loyalty.ui.OpenProductDetails as OpenProductDetailsAction
import app.loyalty.ui.OpenStore
import app.loyalty.ui.ShowAboutDescription as ShowAboutDescriptionAction
import app.loyalty.ui.ShowChallengesDescription as ShowChallengesDescriptionAction
import app.loyalty.ui.ShowProductsDescription
import app.mvi.ChanViewAction
import app.mvi.ChildComponent
import app.mvi.ErrorResponse
import app.mvi.StateHolder
import app.mvi.ViewLifecycleAdapter
import app.rating.events.NpsInput
import app.rating.events.RatingOut
import app.session2.ImmutableStringArgs
import app.ui.banner.LoyaltyProgramTaskInput
import app.webview.WebViewInput
import app.webview.WebViewOut
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import java.time.LocalDate
import ua.com.soltetec.client.R
import ua.com.soltetec.models.City
import ua.com.soltetec.models.CitySelection
import ua.com.soltetec.models.DeepLink
import ua.com.soltetec.models.FeatureDescriptionState
import ua.com.soltetec.models.loyalty.LoyaltyChallenge
import ua.com.soltetec.models.loyalty.LoyaltyHistory
import ua.com.soltetec.models.loyalty.LoyaltyProduct
import ua.com.soltetec.models.loyalty.LoyaltyProgramInfo
import ua.com.soltetec.models.loyalty.LoyaltyProgramNPS
import ua.com.soltetec.models.settings.Settings

/**
 * The input is read only once, in onAttached, where its analyticsFrom value tags the view event.
 */
class LoyaltyProgramComponent(private val input: AnalyticsOrigin) :
    ViewLifecycleAdapter(),
    LoyaltyListener {

    /**
     * Supplies cached bonuses, products and challenges and sends load results back through the
     * LoyaltyListener callbacks.
     */
    lateinit var loyaltyProgramService: LoyaltyProgramService

    /**
     * Writing Unit here tells the owner to leave this screen; onBack is the only writer.
     */
    lateinit var chanOut: ChanViewAction<Unit>
    lateinit var chanViewModel: ChanViewAction<LoyaltyState>
    /**
     * Each child is bound with its input when opened, and its matching on...Out handler unbinds
     * it.
     */
    lateinit var childNetPromoterScore: ChildComponent<Any?>
    lateinit var childLoyaltyProgramProduct: ChildComponent<Any?>
    lateinit var childLoyaltyProgramTask: ChildComponent<Any?>
    lateinit var childLoyaltyProgramStore: ChildComponent<Any?>
    lateinit var childLoyaltyProgramHistory: ChildComponent<Any?>
    lateinit var childAboutLoyaltyProgram: ChildComponent<Any?>
    lateinit var childWebView: ChildComponent<Any?>
    lateinit var stateSettings: StateHolder<Settings>
    lateinit var chanDeepLink: ChanViewAction<DeepLink>
    lateinit var stateSupportInfo: StateHolder<City.SupportInfo>
    lateinit var stateCity: StateHolder<CitySelection>

    /**
     * Set to true when a deep link arrives with local false. Closing the store, history or web
     * view then also calls onBack, so the user returns to wherever the link came from.
     */
    private var backAfterDeepLink = false

    lateinit var chanLoyaltyProgramNPS: ChanViewAction<LoyaltyProgramNPS>
    lateinit var chanLoyaltyProgramInfo: ChanViewAction<LoyaltyProgramInfo>

    /**
     * Set on the first products delivery. Tooltip evaluation waits until both this flag and
     * challengesLoaded are true.
     */
    private var productsLoaded = false
    private var challengesLoaded = false

    /**
     * Tag of the feature description that is currently bound, or null when none is bound. It lets
     * showFeatureDescription tell a repeat request apart from a competing one.
     */
    private var showedFeatureDescriptionTag: String? = null

    lateinit var chanFeatureDescriptionState: ChanViewAction<FeatureDescriptionState>
    lateinit var chanFeatureDescriptionOptionsUpdate: ChanViewAction<FeatureDescriptionOptions>
    lateinit var childFeatureDescription: ChildComponent<Any?>

    override fun onAttached() {
        super.onAttached()

        // The view event is logged only when the origin string is non-empty.
        if (input.analyticsFrom.isNotEmpty()) {
            AnalyticsTracker.logEvent(
                "loyalty_view",
                AnalyticsTracker.buildBundle("referral" to input.analyticsFrom),
                "LoyaltyProgramAnalytics",
            )
        }

        // Registration comes before any load request, so load results reach onProducts and
        // onChallenges.
        loyaltyProgramService.addListener(this)

        // Fills in the language code, unseen challenge ids and NPS block visibility from the other
        // state holders.
        chanViewModel.update { viewModel -> viewModel.buildAttachedViewModel(this) }

        // Pushes the service's current bonus value at once instead of waiting for a callback.
        onBonuses(loyaltyProgramService.bonuses)

        // An empty cache triggers a non-continuing load. Otherwise the cached list goes through
        // onProducts directly, so productsLoaded is still set.
        if (loyaltyProgramService.products.isEmpty()) {
            loyaltyProgramService.loadProducts(false)
        } else {
            onProducts(loyaltyProgramService.products)
        }

        // Same pattern as products. The false argument is the opposite of the isContinue = true
        // paging request sent by LoadMoreChallenges.
        if (loyaltyProgramService.challenges.isEmpty()) {
            loyaltyProgramService.loadChallenges(false)
        } else {
            onChallenges(loyaltyProgramService.challenges)
        }

        // Handled last, so a child opened by the link sits on top of an already initialised
        // screen.
        onDeepLink(chanDeepLink.value)
    }

    override fun onDetached() {
        super.onDetached()
        // Stops service callbacks from updating the state once the view is gone.
        loyaltyProgramService.removeListener(this)
    }

    /**
     * Always consumes the back press by returning true and lets the owner close the screen through
     * chanOut.
     */
    override fun onBack(): Boolean {
        chanOut.update { Unit }
        return true
    }

    /**
     * Each handled link is replaced with DeepLink.Empty so it is not replayed on the next attach.
     * Link types not listed here are ignored and left in the channel.
     */
    fun onDeepLink(deepLink: DeepLink) {
        when (deepLink) {
            is DeepLink.OpenLoyaltyProgramStore -> {
                backAfterDeepLink = deepLink.local.not()
                chanDeepLink.update { it.clear() }
                childLoyaltyProgramStore.bind(Unit)
            }
            is DeepLink.OpenLoyaltyProgramHistory -> {
                backAfterDeepLink = deepLink.local.not()
                chanDeepLink.update { it.clear() }
                childLoyaltyProgramHistory.bind(Unit)
            }
            is DeepLink.OpenLoyaltyProgramPolicies -> {
                backAfterDeepLink = deepLink.local.not()
                chanDeepLink.update { it.clear() }
                // The agreement URL depends on both the support info and the currently selected
                // city.
                val url = SupportUrls.getUserAgreementUrl(stateSupportInfo.value, stateCity.value.city)
                childWebView.bind(WebViewInput(url))
            }
            else -> Unit
        }
    }

    /**
     * Only the loading flag is reflected; the error argument is not used here.
     */
    override fun onLoading(loading: Boolean, error: ErrorResponse?) {
        chanViewModel.update { viewModel -> viewModel.setLoadingState(loading) }
    }

    /**
     * The NPS child is always closed. Only a sent rating hides the NPS block and records today's
     * date as npsSent.
     */
    fun onNetPromoterScoreOut(out: RatingOut) {
        childNetPromoterScore.unbind()
        if (out.ratingSent) {
            chanViewModel.update { it.clearNetPromoterScoreState() }
            chanLoyaltyProgramNPS.update { npsDate -> withNpsDateToday(npsDate) }
        }
    }

    /**
     * Error code 1 makes the service load more products. A null code or any other code just closes
     * the product child.
     */
    fun onLoyaltyProgramProductOut(out: PurchaseErrorOut) {
        childLoyaltyProgramProduct.unbind()
        if (out.purchaseErrorCode != null) {
            if (out.purchaseErrorCode == 1) {
                loyaltyProgramService.loadMoreProducts()
            }
        }
    }

    fun onLoyaltyProgramTaskOut(out: Unit) {
        childLoyaltyProgramTask.unbind()
    }

    fun onLoyaltyProgramStoreOut(out: Unit) {
        childLoyaltyProgramStore.unbind()
        // Returns past this screen when the store was opened from a non-local deep link.
        if (backAfterDeepLink) {
            onBack()
        }
    }

    fun onLoyaltyProgramHistoryOut(out: Unit) {
        childLoyaltyProgramHistory.unbind()
        if (backAfterDeepLink) {
            onBack()
        }
    }

    fun onAboutLoyaltyProgramOut(out: Unit) {
        childAboutLoyaltyProgram.unbind()
    }

    fun onWebViewOut(out: WebViewOut) {
        childWebView.unbind()
        if (backAfterDeepLink) {
            onBack()
        }
    }

    /**
     * Left empty; history updates are not shown on this screen.
     */
    override fun onHistory(history: List<LoyaltyHistory>) {

    }

    override fun onBonuses(value: Float) {
        chanViewModel.update { viewModel -> viewModel.setBonusesValue(value) }
    }

    /**
     * Only the first 10 products reach the view state. For example, 25 products from the service
     * yield a list of 10, and 4 yield all 4.
     */
    override fun onProducts(products: List<LoyaltyProduct>) {
        chanViewModel.update { viewModel ->
            viewModel.setProductsList(products.take(10).toPersistentList())
        }
        productsLoaded = true
        // Re-evaluated after every delivery, since the products list feeds canShowProductsTooltip.
        updateFeatureDescriptionShowing()
    }

    override fun onChallenges(challenges: List<LoyaltyChallenge>) {
        chanViewModel.update { viewModel -> viewModel.setChallengesList(challenges.toPersistentList()) }
        challengesLoaded = true
        updateFeatureDescriptionShowing()
    }

    /**
     * Maps each view action to analytics, a child binding, a service request or a tooltip request.
     */
    fun onViewAction(action: LoyaltyAction) {
        when (action) {
            is OnBack -> onBack()
            is OpenAbout -> {
                AnalyticsTracker.logEvent("loyalty_info_click", null, "LoyaltyProgramAnalytics")
                childAboutLoyaltyProgram.bind(Unit)
            }
            is OpenHistory -> {
                AnalyticsTracker.logEvent("loyalty_history_click", null, "LoyaltyProgramAnalytics")
                childLoyaltyProgramHistory.bind(Unit)
            }
            is OpenStore -> childLoyaltyProgramStore.bind(Unit)
            is OnNetPromoterScore -> {
                val rating = action.score
                AnalyticsTracker.logEvent(
                    "loyalty_nps_rate_click",
                    AnalyticsTracker.buildBundle("rating" to rating),
                    "LoyaltyProgramAnalytics",
                )
                // Ratings 1 and 2 share one quick-answer list, 4 and 5 share another, and 3 has
                // its own.
                val quickAnswers12 = LoyaltyProgramNPS.getQuickAnswers12()
                val quickAnswers3 = LoyaltyProgramNPS.getQuickAnswers3()
                val quickAnswers45 = LoyaltyProgramNPS.getQuickAnswers45()

                childNetPromoterScore.bind(
                    NpsInput(
                        title = ImmutableStringArgs(R.string.ui_loyaltyProgram_nps_title),
                        selectedRating = rating,
                        quickAnswers = mapOf(
                            1 to quickAnswers12,
                            2 to quickAnswers12,
                            3 to quickAnswers3,
                            4 to quickAnswers45,
                            5 to quickAnswers45
                        )
                    )
                )
            }
            is OpenProductDetailsAction -> {
                AnalyticsTracker.logEvent(
                    "loyalty_store_offer_click",
                    null,
                    "LoyaltyProgramAnalytics",
                )
                childLoyaltyProgramProduct.bind(
                    LoyaltyProgramProductInput(
                        analyticsFrom = "loyalty",
                        product = action.loyaltyProduct,
                        fromHistory = false,
                    )
                )
            }
            is OpenChallengeDetails -> {
                AnalyticsTracker.logEvent(
                    "loyalty_challenge_click",
                    null,
                    "LoyaltyProgramAnalytics",
                )
                childLoyaltyProgramTask.bind(
                    LoyaltyProgramTaskInput(
                        analyticsFrom = "loyalty",
                        challenge = action.loyaltyChallenge,
                        fromHistory = false,
                        isRefund = false
                    )
                )
            }
            is LoadMoreChallenges -> {
                // Asks the service for the next page of challenges. The result comes back through
                // onChallenges.
                loyaltyProgramService.loadChallenges(isContinue = true)
            }
            is ChallengeShowed -> {
                onChallengeShowed(action.challengeId)
            }
            is ShowProductsDescription -> {
                showFeatureDescription(
                    tag = "products_description",
                    title = ImmutableStringArgs(R.string.ui_loyaltyProgram_products_featureDescription),
                    options = action.options,
                )
            }
            is ShowAboutDescriptionAction -> {
                showFeatureDescription(
                    tag = "about_description",
                    title = ImmutableStringArgs(R.string.ui_loyaltyProgram_about_featureDescription),
                    options = action.options,
                )
            }
            is ShowChallengesDescriptionAction -> {
                showFeatureDescription(
                    tag = "challenges_description",
                    title = ImmutableStringArgs(R.string.ui_loyaltyProgram_challenges_featureDescription),
                    options = action.options,
                )
            }
        }
    }

    /**
     * A missing key and a false value both lead to marking. A challenge already marked true causes
     * no channel update.
     */
    private fun onChallengeShowed(challengeId: LoyaltyProgramInfo.ChallengeId) {
        if (chanLoyaltyProgramInfo.value.challengesDisplayStatus[challengeId.toString()] != true) {
            chanLoyaltyProgramInfo.update { info -> info.markChallengeDisplayed(challengeId) }
        }
    }

    /**
     * Closing a description records its tooltip as shown, then re-evaluates so the next tooltip in
     * priority order can be offered. An unknown tag only unbinds and clears the tag.
     */
    fun onFeatureDescriptionOut(out: FeatureDescriptionOut) {
        childFeatureDescription.unbind()
        showedFeatureDescriptionTag = null
        when (out.tag) {
            "products_description" -> {
                chanFeatureDescriptionState.update { it.enableProductsTooltipFlag() }
            }
            "challenges_description" -> {
                chanFeatureDescriptionState.update { it.enableChallengesTooltipFlag() }
            }
            "about_description" -> {
                chanFeatureDescriptionState.update { it.enableAboutTooltipFlag() }
            }
        }
        updateFeatureDescriptionShowing()
    }

    /**
     * Only one feature description is bound at a time. Requests for other tags are dropped while
     * it is open.
     */
    private fun showFeatureDescription(
        tag: String,
        title: ImmutableStringArgs,
        options: FeatureDescriptionOptions
    ) {
        val isBound = childFeatureDescription.isBound
        when {
            // The same tag is already open, so only its options are pushed to the live child, with
            // no rebinding.
            isBound && showedFeatureDescriptionTag == tag -> {
                chanFeatureDescriptionOptionsUpdate.update { options }
            }
            // Nothing is bound, so the tag is remembered and the child is bound with an empty
            // description.
            isBound.not() -> {
                showedFeatureDescriptionTag = tag
                childFeatureDescription.bind(
                    intent = FeatureDescriptionInput(
                        tag = tag,
                        options = options,
                        description = ImmutableStringArgs.EMPTY,
                        title = title,
                    )
                )
            }
            else -> {
                //already showing
            }
        }
    }

    /**
     * Does nothing until both lists have been delivered at least once.
     */
    private fun updateFeatureDescriptionShowing() {
        if (productsLoaded && challengesLoaded) {
            val loyaltyState = chanViewModel.value
            val featureDescriptionState = chanFeatureDescriptionState.value

            val showChallenges = featureDescriptionState.loyaltyProgram.canShowChallengesTooltip(loyaltyState.challenges)
            val showProducts = featureDescriptionState.loyaltyProgram.canShowProductsTooltip(loyaltyState.products)
            val showAbout = featureDescriptionState.loyaltyProgram.canShowAboutTooltip()

            // Priority runs challenges, then products, then about, so at most one flag is true.
            // For example, showChallenges false, showProducts true and showAbout true give (false,
            // true, false).
            val newFeatureDiscovery = FeatureDiscovery(
                showChallenges,
                showProducts && showChallenges.not(),
                showAbout && showChallenges.not() && showProducts.not(),
            )
            // The view state is written only when the computed tooltip set actually changes.
            if (chanViewModel.value.featureDiscovery != newFeatureDiscovery) {
                chanViewModel.update { loyaltyState -> loyaltyState.setFeatureDescriptionTooltips(newFeatureDiscovery) }
            }
        }
    }

    companion object {

        private fun LoyaltyState.setLoadingState(loadingState: Boolean): LoyaltyState {
            return copy(loading = loadingState)
        }

        private fun LoyaltyState.clearNetPromoterScoreState(): LoyaltyState {
            return copy(canShowNPSBlock = false)
        }

        private fun LoyaltyState.setBonusesValue(bonuses: Float): LoyaltyState {
            return copy(bonuses = bonuses)
        }

        private fun LoyaltyState.setProductsList(products: PersistentList<LoyaltyProduct>): LoyaltyState {
            return copy(products = products)
        }

        private fun LoyaltyState.setChallengesList(challenges: PersistentList<LoyaltyChallenge>): LoyaltyState {
            return copy(challenges = challenges)
        }

        private fun LoyaltyState.setFeatureDescriptionTooltips(
            featureDiscovery: FeatureDiscovery,
        ): LoyaltyState {
            return copy(featureDiscovery = featureDiscovery)
        }

        /**
         * Reads the component's settings, program info and NPS channels. Their values must be
         * available when onAttached calls it.
         */
        internal fun LoyaltyState.buildAttachedViewModel(component: LoyaltyProgramComponent): LoyaltyState {
            return copy(
                languageCode = component.stateSettings.value.language.languageCode,
                newChallengesIds = component.chanLoyaltyProgramInfo.value.challengesDisplayStatus.mapNotNull { entry ->
                    if (entry.value.not()) {
                        // Only entries whose value is false are parsed as new challenges. For
                        // example, with {"x" to false, "y" to true} only the "x" key is parsed.
                        LoyaltyProgramInfo.ChallengeId.fromString(entry.key)
                    } else {
                        null
                    }
                }.toImmutableList(),
                canShowNPSBlock = component.chanLoyaltyProgramNPS.value.canShowNPSBlock(),
            )
        }

        /**
         * Works on a mutable copy of the map and returns a new info object, so the receiver's map
         * is left untouched.
         */
        private fun LoyaltyProgramInfo.markChallengeDisplayed(challengeId: LoyaltyProgramInfo.ChallengeId): LoyaltyProgramInfo {
            val challengesDisplayStatus = challengesDisplayStatus.toMutableMap()
            challengesDisplayStatus[challengeId.toString()] = true
            return copy(challengesDisplayStatus = challengesDisplayStatus.toMap())
        }

        /**
         * Stamps npsSent with the current date from the system clock in the default time zone.
         */
        @JvmStatic
        fun withNpsDateToday(nps: LoyaltyProgramNPS): LoyaltyProgramNPS {
            return nps.copy(npsSent = LocalDate.now())
        }

        /** Channel transforms of [app.loyalty.ui.StaticRefAdapter] and [app.loyalty.ui.LoyaltyActionHandler]. */
        @JvmStatic fun passThroughUnit(unit: Unit) = Unit
        @JvmStatic fun firstFeatureDescriptionReducer(state: FeatureDescriptionState) = state.enableProductsTooltipFlag()
        @JvmStatic fun secondFeatureDescriptionReducer(state: FeatureDescriptionState) = state.enableChallengesTooltipFlag()
        @JvmStatic fun thirdFeatureDescriptionReducer(state: FeatureDescriptionState) = state.enableAboutTooltipFlag()
        @JvmStatic fun loyaltyStateReducer(state: LoyaltyState) = state.clearNetPromoterScoreState()
        @JvmStatic fun withBonuses(bonuses: Float, state: LoyaltyState): LoyaltyState = state.setBonusesValue(bonuses)
        /**
         * All three deep-link mappers behave the same: each returns DeepLink.Empty whatever the
         * input.
         */
        @JvmStatic fun emptyDeepLinkMapper(deepLink: DeepLink): DeepLink = deepLink.clear()
        @JvmStatic fun emptyDeepLinkMapperSecond(deepLink: DeepLink): DeepLink = deepLink.clear()
        @JvmStatic fun emptyDeepLinkMapperThird(deepLink: DeepLink): DeepLink = deepLink.clear()
        @JvmStatic fun setFeatureDescriptionTooltips(featureDiscovery: FeatureDiscovery, state: LoyaltyState): LoyaltyState =
            state.setFeatureDescriptionTooltips(featureDiscovery)
        @JvmStatic fun markChallengeDisplayed(challengeId: LoyaltyProgramInfo.ChallengeId, info: LoyaltyProgramInfo): LoyaltyProgramInfo =
            info.markChallengeDisplayed(challengeId)

        /**
         * Ignores the receiver and always yields DeepLink.Empty.
         */
        private fun DeepLink.clear(): DeepLink {
            return DeepLink.Empty
        }

        /**
         * Sets only the products flag and keeps the other loyalty tooltip flags as they are. The
         * two functions below do the same for challenges and about.
         */
        private fun FeatureDescriptionState.enableProductsTooltipFlag(): FeatureDescriptionState {
            return copy(loyaltyProgram = loyaltyProgram.copy(productsTooltipShowed = true))
        }

        private fun FeatureDescriptionState.enableChallengesTooltipFlag(): FeatureDescriptionState {
            return copy(loyaltyProgram = loyaltyProgram.copy(challengesTooltipShowed = true))
        }

        private fun FeatureDescriptionState.enableAboutTooltipFlag(): FeatureDescriptionState {
            return copy(loyaltyProgram = loyaltyProgram.copy(aboutTooltipShowed = true))
        }

    }


}
