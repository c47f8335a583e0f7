/*
 * Wraps a Google or Huawei polyline behind MapPolyline, converting between the app's LatLon and
 * each SDK's own LatLng. The constructor used sets platform once, and every method branches on it
 * to cast delegate back to the matching type.
 */
package app.map

import com.google.android.gms.maps.model.Polyline
import app.map2.LatLon
import app.map.shapes.MapPolyline

// platform 0 wraps a Google polyline, any other value a Huawei one.
class PolylineAdapter private constructor(
    val platform: Int,
    val delegate: Any
) : MapPolyline {

    constructor(gmsPolyline: Polyline) : this(0, gmsPolyline) {

    }

    constructor(hmsPolyline: com.huawei.hms.maps.model.Polyline) : this(1, hmsPolyline) {

    }

    /**
     * Returns a new ArrayList on each call, with one LatLon per vertex in the same order. Editing
     * it does not change the line; use setPoints for that.
     */
    override fun getPoints(): ArrayList<LatLon> {
        return when (platform) {
            0 -> {
                (delegate as Polyline).points.mapTo(ArrayList<LatLon>()) {
                    LatLon(it.latitude, it.longitude)
                }
            }

            else -> {
                (delegate as com.huawei.hms.maps.model.Polyline).points.mapTo(ArrayList<LatLon>()) {
                    LatLon(it.latitude, it.longitude)
                }
            }
        }
    }

    /**
     * Replaces all vertices at once, so an empty list leaves the polyline with no points.
     */
    override fun setPoints(value: List<LatLon>) {
        when (platform) {
            0 -> (delegate as Polyline).points =
                value.map { com.google.android.gms.maps.model.LatLng(it.latitude, it.longitude) }

            else -> (delegate as com.huawei.hms.maps.model.Polyline).points =
                value.map { com.huawei.hms.maps.model.LatLng(it.latitude, it.longitude) }
        }
    }

    override fun removeFromMap() {
        when (platform) {
            0 -> (delegate as Polyline).remove()
            else -> (delegate as com.huawei.hms.maps.model.Polyline).remove()
        }
    }
}
