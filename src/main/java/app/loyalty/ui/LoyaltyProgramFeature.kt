/*
 * Wires the loyalty program screen together on a StateNode scope. registerDefaults seeds initial
 * values for the view-action, view-model and child out channels. createComponent builds the
 * LoyaltyProgramComponent and attaches its channels, service and child binders, and createView
 * builds the view and links it to that component. Output from each child and from the view comes
 * back through LoyaltyOutRefAdapter, whose numeric kind picks the handling method, so the kinds
 * passed here must stay in step with that adapter's when branches.
 */
package app.loyalty.ui

import android.content.Context
import app.compose.shapes.FeatureDescriptionFactory
import app.compose.shapes.Options
import donation.AnalyticsOrigin
import app.core3.ActionKeys
import app.loyalty.AboutLoyaltyProvider
import app.loyalty.AboutLoyaltyView
import app.loyalty.purchase.LoyaltyProgramProductFactory
import app.loyalty.purchase.PurchaseErrorOut
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.mvi.ViewFactory
import app.rating.events.NetPromoterScoreView2
import app.rating.events.NpsComponentFactory
import app.rating.events.RatingOut
import app.ui.banner.LoyaltyProgramTaskFactory
import app.ui.history.LoyaltyHistoryScreen
import app.ui.history.LoyaltyProgramHistoryView
import app.ui.products.LoyaltyProgramStoreFeature
import app.ui.products.LoyaltyProgramStoreView
import app.webview.WebViewComponentFactory
import app.webview.WebViewOut
import ua.com.soltetec.client.R
import ua.com.soltetec.components.menu.loyalty.LoyaltyProgramComponent

/** Builds the loyalty program component, its child components and its view. */
class LoyaltyProgramFeature :
    ViewFactory<AnalyticsOrigin>(LoyaltyProgramView::class) {

    override fun createComponent(
        scope: StateNode,
        input: AnalyticsOrigin,
    ): LoyaltyProgramComponent {
        return LoyaltyProgramComponent(input).apply {
            // Channels bound with a null second argument get no LoyaltyOutRefAdapter here; only
            // the deep-link channel, the child out keys below and the view channels in createView
            // are paired with one.
            chanOut = scope.bindChannel(outKey, null)
            // Kind 0 casts each value to DeepLink and passes it to the component's onDeepLink.
            chanDeepLink = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_deeplink", LoyaltyOutRefAdapter(this, 0))
            stateSettings = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_settings", null)
            chanLoyaltyProgramInfo = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_loyalty_program_info", null)
            chanFeatureDescriptionState = scope.bindChannel(ActionKeys.FEATURE_DESCRIPTION_STATE, null)
            stateSupportInfo = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_support_info", null)
            stateCity = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER}_city", null)
            chanLoyaltyProgramNPS = scope.bindChannel("chan_loyalty_program_nps", null)
            chanFeatureDescriptionOptionsUpdate = scope.bindChannel(FeatureDescriptionFactory.optionsUpdateKey, null)
            // The cast assumes the scope returns a LoyaltyProgramService for this class; any other
            // type throws ClassCastException.
            loyaltyProgramService = scope.getService(LoyaltyProgramService::class) as LoyaltyProgramService
            // Each child follows the same two steps: create its binder and store it on the
            // component, then bind the child's out key to an adapter whose kind selects the
            // handler, here kind 1 for onAboutLoyaltyProgramOut.
            childAboutLoyaltyProgram = scope.createBinder(
                AboutLoyaltyProvider(AboutLoyaltyView::class),
            )
            scope.bindChannel(
                AboutLoyaltyProvider.outKey,
                LoyaltyOutRefAdapter(this, 1),
            )
            childLoyaltyProgramStore = scope.createBinder(
                LoyaltyProgramStoreFeature(LoyaltyProgramStoreView::class),
            )
            scope.bindChannel(
                LoyaltyProgramStoreFeature.OUT_KEY,
                LoyaltyOutRefAdapter(this, 2),
            )
            childLoyaltyProgramHistory = scope.createBinder(
                LoyaltyHistoryScreen(LoyaltyProgramHistoryView::class),
            )
            scope.bindChannel(
                LoyaltyHistoryScreen.outKey,
                LoyaltyOutRefAdapter(this, 3),
            )
            childLoyaltyProgramProduct = scope.createBinder(
                LoyaltyProgramProductFactory(),
            )
            scope.bindChannel(
                LoyaltyProgramProductFactory.outKey,
                LoyaltyOutRefAdapter(this, 4),
            )
            childLoyaltyProgramTask = scope.createBinder(
                LoyaltyProgramTaskFactory(),
            )
            scope.bindChannel(
                LoyaltyProgramTaskFactory.OUT_KEY,
                LoyaltyOutRefAdapter(this, 5),
            )
            childFeatureDescription = scope.createBinder(
                FeatureDescriptionFactory(R.id.pnlContent),
            )
            scope.bindChannel(
                FeatureDescriptionFactory.outKey,
                LoyaltyOutRefAdapter(this, 6),
            )
            childNetPromoterScore = scope.createBinder(
                NpsComponentFactory(NetPromoterScoreView2::class),
            )
            scope.bindChannel(
                NpsComponentFactory.outKey,
                LoyaltyOutRefAdapter(this, 7),
            )
            childWebView = scope.createBinder(
                WebViewComponentFactory(),
            )
            scope.bindChannel(
                WebViewComponentFactory.outChannelName,
                LoyaltyOutRefAdapter(this, 8),
            )
        }
    }

    /**
     * Seeds each channel with an initial value. For the child out keys, the value types match the
     * casts in LoyaltyOutRefAdapter: Unit for kinds 1, 2, 3 and 5, PurchaseErrorOut for 4,
     * RatingOut for 7 and WebViewOut for 8. Changing one side means changing the other.
     */
    override fun registerDefaults(
        provider: StateNode,
        scope: StateNode,
    ) {
        provider.defineChannel(
            OnBack.INSTANCE,
            viewActionKey,
        )
        provider.defineChannel(
            LoyaltyState(),
            viewModelKey,
        )
        provider.defineChannel(Unit, AboutLoyaltyProvider.outKey)
        provider.defineChannel(Unit, LoyaltyProgramStoreFeature.OUT_KEY)
        provider.defineChannel(Unit, LoyaltyHistoryScreen.outKey)
        provider.defineChannel(PurchaseErrorOut(null), LoyaltyProgramProductFactory.outKey)
        provider.defineChannel(Unit, LoyaltyProgramTaskFactory.OUT_KEY)
        provider.defineChannel(RatingOut(false), NpsComponentFactory.outKey)
        provider.defineChannel(WebViewOut.EMPTY, WebViewComponentFactory.outChannelName)
        provider.defineChannel(Options.DEFAULT, FeatureDescriptionFactory.optionsUpdateKey)

        LoyaltyModule.register(provider, scope)
    }

    override fun createView(
        scope: StateNode,
        component: ViewLifecycleAdapter,
        context: Context,
    ): LoyaltyProgramView {
        // The base type is narrowed so the view can be wired to component methods; a different
        // component type throws ClassCastException.
        val component = component as LoyaltyProgramComponent
        return LoyaltyProgramView(context).apply {
            // View actions flow to the component: kind 9 casts each value to LoyaltyAction and
            // calls onViewAction.
            chanViewAction = scope.bindChannel(viewActionKey, LoyaltyOutRefAdapter(component, 9))
            // State flows the other way: the component's view-model channel uses kind 10, which
            // casts to LoyaltyState and calls the view's bindViewModel. Both keys are seeded in
            // registerDefaults, with OnBack and a default LoyaltyState().
            component.chanViewModel = scope.bindChannel(viewModelKey, LoyaltyOutRefAdapter(this, 10))
        }
    }

    /**
     * Each key is the fully qualified class name plus a suffix, for example
     * app.loyalty.ui.LoyaltyProgramFeature_view_model. Moving or renaming the class therefore
     * changes every key.
     */
    companion object {
        /** Key to instance of `LoyaltyState` provided by `component` to `view`. */
        @JvmStatic
        val viewModelKey: String =
            LoyaltyProgramFeature::class.java.name + "_view_model"

        /** Key to the view actions sent by `view` to `component`. */
        @JvmStatic
        val viewActionKey: String =
            LoyaltyProgramFeature::class.java.name + "_view_action"

        /** Key of the component's out channel read by enclosing features. */
        @JvmStatic
        val outKey: String =
            LoyaltyProgramFeature::class.java.name + "_out"
    }
}
