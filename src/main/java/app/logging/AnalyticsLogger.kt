package app.logging

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The analytics client AnalyticsTracker sends events, the user id and user properties to.
 */
interface AnalyticsLogger {
    val analytics: FirebaseAnalytics
}
