package tracking

import analytics.AnalyticsTracker
import ua.com.soltetec.models.promo.donation.DonationType

/**
 * Analytics of the donation screen's tabs.
 */
object DonationTracker {

    /**
     * The tab now shown: "charity_onetime_view" or "charity_regular_view".
     */
    fun onTabSelected(type: DonationType) {
        val eventName = when (type) {
            DonationType.ONE_TIME -> "charity_onetime_view"
            DonationType.REGULAR -> "charity_regular_view"
        }
        AnalyticsTracker.logEvent(eventName, null, "DonationAnalytics")
    }
}
