/*
 * Handles actions on the loyalty program info screen and turns each into a signal on one of three
 * channels: an exit signal, an in-app deep-link target, or a URL for the web view. All three
 * channels are lateinit, so they must be assigned before any action or back press arrives, or
 * Kotlin throws UninitializedPropertyAccessException. Link clicks are split by scheme and host:
 * recognised app links go to chanDeepLink, and everything else goes to chanWebView. Analytics
 * events are logged on attach and before the support and loyalty deep links are emitted.
 */
package ua.com.soltetec.components.menu.loyalty.about

import app.loyalty.AboutLoyaltyViewAction
import aboutui.BackAction
import app.loyalty.OnLinkClick
import aboutui.SupportAction
import analytics.AnalyticsTracker
import android.net.Uri
import app.mvi.ChanViewAction
import app.mvi.ViewLifecycleAdapter
import ua.com.soltetec.models.DeepLink

class AboutLoyaltyProgramComponent : ViewLifecycleAdapter() {

    lateinit var chanOut: ChanViewAction<Unit>

    lateinit var chanDeepLink: ChanViewAction<DeepLink>

    lateinit var chanWebView: ChanViewAction<String>

    override fun onAttached() {
        super.onAttached()
        // The view event is logged on every attach, so re-attaching the component counts as
        // another view.
        AnalyticsTracker.logEvent("loyalty_info_view", null, "LoyaltyProgramAnalytics")
    }

    override fun onBack(): Boolean {
        chanOut.update { Unit }
        // This is the same path BackAction takes, so system back and the screen's own back control
        // both emit one Unit on chanOut.
        return true
    }

    fun onViewAction(action: AboutLoyaltyViewAction) {
        when (action) {
            is OnLinkClick -> { onLinkClick(action.linkUrl) }

            // The Boolean returned by onBack is discarded here; only its emission on chanOut
            // matters.
            BackAction -> { onBack() }

            SupportAction -> {
                AnalyticsTracker.logEvent("loyalty_info_support_click", null, "LoyaltyProgramAnalytics")
                chanDeepLink.update { DeepLink.OpenSupport }
            }
        }
    }

    // App deep links are routed internally; any other link is opened in the web view.
    private fun onLinkClick(link: String) {
        val uri = Uri.parse(link)

        // Only links with the "soltetec.client" scheme are routed internally. Other schemes, and
        // hosts that processDeepLinkHost does not recognise (null), fall through to the web view.
        if (uri.scheme == "soltetec.client") {
            val deepLink = DeepLink.processDeepLinkHost(uri.host)
            if (deepLink != null) {
                // The three loyalty targets are logged and re-created with the argument true
                // instead of forwarding the parsed instance, so any value processDeepLinkHost set
                // there is replaced. Other recognised targets are forwarded unchanged and without
                // analytics.
                when (deepLink) {
                    is DeepLink.OpenLoyaltyProgramHistory -> {
                        AnalyticsTracker.logEvent("loyalty_info_history_click", null, "LoyaltyProgramAnalytics")
                        chanDeepLink.update { DeepLink.OpenLoyaltyProgramHistory(true) }
                    }

                    is DeepLink.OpenLoyaltyProgramPolicies -> {
                        AnalyticsTracker.logEvent("loyalty_info_rules_click", null, "LoyaltyProgramAnalytics")
                        chanDeepLink.update { DeepLink.OpenLoyaltyProgramPolicies(true) }
                    }

                    is DeepLink.OpenLoyaltyProgramStore -> {
                        AnalyticsTracker.logEvent("loyalty_info_store_click", null, "LoyaltyProgramAnalytics")
                        chanDeepLink.update { DeepLink.OpenLoyaltyProgramStore(true) }
                    }
                    else -> chanDeepLink.update { deepLink }
                }
                // Returning here keeps a routed deep link from also being opened in the web view.
                return
            }
        }

        // The original string is emitted, not the parsed Uri, so the web view gets the link
        // exactly as clicked.
        chanWebView.update { link }
    }


    companion object {
        /** Channel transforms of [app.loyalty.ui.StaticRefAdapter]: the output and the deep links this screen opens. */
        @JvmStatic fun passThroughUnit(unit: Unit) = Unit
        /**
         * Each mapper ignores its argument and always yields a fixed target, matching what
         * onLinkClick emits for the same destination.
         */
        @JvmStatic fun mapToSupport(deepLink: DeepLink): DeepLink = DeepLink.OpenSupport
        @JvmStatic fun mapToHistory(deepLink: DeepLink): DeepLink = DeepLink.OpenLoyaltyProgramHistory(true)
        @JvmStatic fun mapToPolicies(deepLink: DeepLink): DeepLink = DeepLink.OpenLoyaltyProgramPolicies(true)
        @JvmStatic fun mapToStore(deepLink: DeepLink): DeepLink = DeepLink.OpenLoyaltyProgramStore(true)
    }
}
