package location

import app.map2.LatLon

/**
 * Receives the locations that a location callback delivers.
 */
interface LocationListener {
    fun updateLocationState(location: LatLon?)
}
