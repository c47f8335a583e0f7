package androidx.work

import app.map2.LatLon
import app.map3.MarkerIconData
import app.map3.MarkerMovementAnimation
import ua.com.soltetec.ui.view.map.AppMapView

/**
 * A map view task chosen by [kind]; 2 moves a marker one step along a [MarkerMovementAnimation]
 * ([first]) that lasts [second] ms, and repeats every [third] ms on the handler of the AppMapView
 * ([fifth]) until the marker ([fourth]) reaches the target.
 */
class MarkerMoveStep(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val kind: Int,
) : Runnable {

    override fun run() {
        val movement = first as MarkerMovementAnimation
        val duration = second as Long
        val delay = third as Long
        val marker = (fourth as MarkerIconData).marker!!
        val from = movement.latLngFrom!!
        val to = movement.latLngTo!!
        val fraction = ((System.currentTimeMillis() - movement.startTime).toFloat() / duration).coerceIn(0f, 1f)
        marker.position = LatLon(
            from.latitude + (to.latitude - from.latitude) * fraction,
            from.longitude + (to.longitude - from.longitude) * fraction,
        )
        marker.rotation = movement.rotationFrom + movement.rotation * fraction
        if (fraction < 1f) {
            (fifth as AppMapView).handler?.postDelayed(this, delay)
        }
    }
}
