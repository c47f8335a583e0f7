package app.layout

import analytics.AnalyticsTracker

/**
 * Analytics of the route editor's point rows.
 */
object ClickTracker {

    /** Logs that a route point row (an existing point or the add-point row) was tapped. */
    @JvmStatic
    fun track() {
        AnalyticsTracker.logEvent("route_editor_point_click", null, "RouteEditorAnalytics")
    }
}
