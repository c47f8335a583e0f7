package googleanalytics

import app.analytics.FirebaseAnalyticsHolder
import app.logging.AnalyticsLogger
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Google builds' analytics client: the shared FirebaseAnalytics instance, taken on first use.
 */
class GoogleAnalyticsHelper : AnalyticsLogger {
    override val analytics: FirebaseAnalytics
        get() = FirebaseAnalyticsHolder.getAnalytics()
}
