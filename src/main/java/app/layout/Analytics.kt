package app.layout

import analytics.AnalyticsTracker

/**
 * Analytics events sent by the order panels.
 */
object Analytics {

    /** Logs that the side menu was opened from a panel's close button. */
    @JvmStatic
    fun trackMenuOpened() {
        AnalyticsTracker.logEvent("menu_open")
    }
}
