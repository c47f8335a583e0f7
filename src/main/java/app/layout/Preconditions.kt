package app.layout

import analytics.AnalyticsTracker

/**
 * Analytics of the payment screen's "make the added card default" alert.
 */
object Preconditions {

    /**
     * The answer to the alert: yes (made default) or no.
     */
    fun logMakeDefault(makeDefault: Boolean) {
        AnalyticsTracker.logEvent(
            "added_card_default_click",
            AnalyticsTracker.buildBundle("answer" to if (makeDefault) "yes" else "no"),
            "PaymentScreenAnalytics"
        )
    }
}
