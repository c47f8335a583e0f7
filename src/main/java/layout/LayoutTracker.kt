package layout

import analytics.AnalyticsTracker

/**
 * Analytics of the point picked on the map: which kind of point it is and where it stands in the
 * route.
 */
object LayoutTracker {
    /** "point" is "from" for the first point, "to" for the last and "middle" in between. */
    fun pointIndexParam(index: Int, lastIndex: Int): Pair<String, String> =
        "point" to when (index) {
            0 -> "from"
            lastIndex -> "to"
            else -> "middle"
        }

    fun trackAddressPoint(index: Int, lastIndex: Int) = track("address", index, lastIndex)

    fun trackRecommendedPoint(index: Int, lastIndex: Int) = track("recommended", index, lastIndex)

    fun trackZonePoint(zoneId: Int, index: Int, lastIndex: Int) =
        track("zone", index, lastIndex, "zone_id" to zoneId.toString())

    private fun track(type: String, index: Int, lastIndex: Int, extra: Pair<String, String>? = null) {
        AnalyticsTracker.logEvent(
            "map_point_selected",
            AnalyticsTracker.buildBundle("type" to type, pointIndexParam(index, lastIndex), extra),
            "SearchPlaceOnMapAnalytics"
        )
    }
}
