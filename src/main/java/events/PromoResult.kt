package events

import analytics.AnalyticsTracker

/**
 * Reports whether the promo code entered on the add-promo screen was accepted.
 */
fun notifyPromoResult(accepted: Boolean) {
    AnalyticsTracker.logEvent(
        "add_promocode_result",
        AnalyticsTracker.buildBundle("result" to if (accepted) "success" else "error"),
        "PaymentScreenAnalytics"
    )
}
