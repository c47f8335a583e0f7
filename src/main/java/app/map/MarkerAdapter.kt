/*
 * Adapts a Google Maps marker to the app's Marker interface, so callers use LatLon values and
 * resource ids instead of Google model classes. Each member forwards to the wrapped gmsMarker. The
 * only conversions are copying coordinates in position and building icons through
 * MarkerIconFactory. No state is kept beyond the wrapped marker, so every getter reads the live
 * Google marker.
 */
package app.map

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.ua.soltetec.services.map.components.Marker
import app.map2.LatLon

class MarkerAdapter(
    val gmsMarker: com.google.android.gms.maps.model.Marker
) : Marker {

    /**
     * The id comes from the Google marker on each read and is not stored here.
     */
    override val id: String
        get() = gmsMarker.id

    override fun setAnchor(x: Float, y: Float) {
        gmsMarker.setAnchor(x, y)
    }

    /**
     * The three icon setters differ only in which MarkerIconFactory builder makes the image, and
     * whichever ran last decides the icon.
     */
    override fun setIcon(resourceId: Int) {
        gmsMarker.setIcon(MarkerIconFactory.fromResource(resourceId))
    }

    override fun setInfoWindowAnchor(anchorU: Float, anchorV: Float) {
        gmsMarker.setInfoWindowAnchor(anchorU, anchorV)
    }

    override fun setVectorIcon(context: Context, resourceId: Int) {
        gmsMarker.setIcon(MarkerIconFactory.fromVector(context, resourceId))
    }

    override fun setZoomIcon(
        context: Context,
        resourceId: Int,
        zoom: Float,
        baseScale: Float?
    ) {
        // baseScale is passed on as given, null included.
        gmsMarker.setIcon(MarkerIconFactory.fromZoomIcon(context, resourceId, zoom, baseScale))
    }

    override var alpha: Float
        get() = gmsMarker.alpha
        set(alpha) {
            gmsMarker.alpha = alpha
        }

    override fun hideInfoWindow() {
        gmsMarker.hideInfoWindow()
    }

    override var isDraggable: Boolean
        get() = gmsMarker.isDraggable
        set(draggable) {
            gmsMarker.isDraggable = draggable
        }

    override val isInfoWindowShown: Boolean get() = gmsMarker.isInfoWindowShown

    override var position: LatLon
        get() {
            // A new LatLon is built on each read, so changing it does not move the marker; assign
            // position instead.
            val latLng = gmsMarker.position
            return LatLon(latLng.latitude, latLng.longitude)
        }
        set(value) {
            gmsMarker.position = LatLng(value.latitude, value.longitude)
        }

    override var rotation: Float
        get() = gmsMarker.rotation
        set(rotation) {
            gmsMarker.rotation = rotation
        }

    /**
     * A title may be null, unlike id.
     */
    override var title: String?
        get() = gmsMarker.title
        set(title) {
            gmsMarker.title = title
        }

    override fun remove() {
        gmsMarker.remove()
    }

    override fun showInfoWindow() {
        gmsMarker.showInfoWindow()
    }
}
