/*
 * Adapts a Huawei marker to the app's Marker interface. Every property and call forwards straight
 * to the wrapped marker, so reads show the marker's state at that moment and nothing is kept here.
 * LatLon and LatLng are converted in both directions. The icon methods build bitmap descriptors
 * from resource ids, as raster, vector or zoom-scaled icons, and replace the marker's current
 * icon.
 */
package app.map.huawei

import android.content.Context
import app.map.BitmapDescriptorFactoryWrapper
import app.map2.LatLon
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.LatLng
import com.ua.soltetec.services.map.components.Marker

class HmsMarker(
    private val marker: com.huawei.hms.maps.model.Marker
) : Marker {

    override fun remove() {
        marker.remove()
    }

    /**
     * The id comes from the Huawei marker, so it matches the marker passed to map callbacks such
     * as clicks or info windows.
     */
    override val id: String get() = marker.id

    override var title: String?
        get() = marker.title
        set(value) {
            marker.title = value
        }

    /**
     * Each read builds a new LatLon from the marker's coordinates, so changing the returned object
     * does not move the marker; assign position to move it.
     */
    override var position: LatLon
        get() {
            val latLng = marker.position
            return LatLon(latLng.latitude, latLng.longitude)
        }
        set(value) {
            marker.position = LatLng(value.latitude, value.longitude)
        }

    override var rotation: Float
        get() = marker.rotation
        set(value) {
            marker.rotation = value
        }

    override var alpha: Float
        get() = marker.alpha
        set(value) {
            marker.alpha = value
        }

    override var isDraggable: Boolean
        get() = marker.isDraggable
        set(value) {
            marker.isDraggable = value
        }

    override val isInfoWindowShown: Boolean get() = marker.isInfoWindowShown

    override fun setAnchor(anchorU: Float, anchorV: Float) {
        marker.setAnchor(anchorU, anchorV)
    }

    /**
     * Builds the descriptor from a vector drawable through BitmapDescriptorFactoryWrapper and then
     * replaces the marker's icon.
     */
    override fun setVectorIcon(context: Context, iconRes: Int) {
        val descriptor = BitmapDescriptorFactoryWrapper.vectorIcon(iconRes, context)
        marker.setIcon(descriptor)
    }

    override fun setIcon(resId: Int) {
        // Treats resId as a bitmap resource, unlike setVectorIcon, which renders a vector
        // drawable.
        val descriptor = BitmapDescriptorFactory.fromResource(resId)
        marker.setIcon(descriptor)
    }

    override fun setZoomIcon(context: Context, iconRes: Int, zoomLevel: Float, maxZoom: Float?) {
        // zoomLevel and maxZoom are passed unchanged to BitmapDescriptorFactoryWrapper.zoomIcon,
        // including a null maxZoom.
        val descriptor = BitmapDescriptorFactoryWrapper.zoomIcon(
            context,
            iconRes,
            zoomLevel,
            maxZoom
        )
        marker.setIcon(descriptor)
    }

    override fun showInfoWindow() {
        marker.showInfoWindow()
    }

    override fun setInfoWindowAnchor(anchorU: Float, anchorV: Float) {
        // Moves the point on the icon where the info window is attached; the values are fractions
        // of the icon size, in the same units as setAnchor.
        marker.setInfoWindowAnchor(anchorU, anchorV)
    }

    override fun hideInfoWindow() {
        marker.hideInfoWindow()
    }
}
