package app.events

import com.facebook.appevents.AppEventsLogger

/**
 * The app-events logger AnalyticsTracker.logEventCompat sends events to.
 */
interface AppEventsHelper {
    val logger: AppEventsLogger
}
