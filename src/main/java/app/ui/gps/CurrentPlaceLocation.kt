/*
 * Location the picker focuses on, with optional address, zoom and point-kind flags.
 */
package app.ui.gps

import app.map2.LatLon

data class CurrentPlaceLocation(
    val location: LatLon,
    val address: String? = null,
    val markerZoom: Float? = null,
    val isZonePoint: Boolean = false,
    val isRecommendedPoint: Boolean = false
)
