package app.map

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.ua.soltetec.services.map.components.Marker
import app.map2.LatLon

class MarkerAdapter(
    val gmsMarker: com.google.android.gms.maps.model.Marker
) : Marker {

    override val id: String
        get() = gmsMarker.id

    override fun setAnchor(x: Float, y: Float) {
        gmsMarker.setAnchor(x, y)
    }

    override fun setIcon(resourceId: Int) {
        gmsMarker.setIcon(LoyaltyProgramState.iconFromRes(resourceId))
    }

    override fun setInfoWindowAnchor(anchorU: Float, anchorV: Float) {
        gmsMarker.setInfoWindowAnchor(anchorU, anchorV)
    }

    override fun setVectorIcon(context: Context, resourceId: Int) {
        gmsMarker.setIcon(LoyaltyProgramState.vectorIcon(resourceId, context))
    }

    override fun setZoomIcon(
        context: Context,
        resourceId: Int,
        zoom: Float,
        baseScale: Float?
    ) {
        gmsMarker.setIcon(LoyaltyProgramState.zoomIcon(context, resourceId, zoom, baseScale))
    }

    override fun getAlpha(): Float = gmsMarker.alpha

    override fun setAlpha(alpha: Float) {
        gmsMarker.alpha = alpha
    }

    override fun hideInfoWindow() {
        gmsMarker.hideInfoWindow()
    }

    override fun isDraggable(): Boolean = gmsMarker.isDraggable

    override fun setDraggable(draggable: Boolean) {
        gmsMarker.isDraggable = draggable
    }

    override fun isInfoWindowShown(): Boolean = gmsMarker.isInfoWindowShown

    override fun getPosition(): LatLon {
        val latLng = gmsMarker.position
        return LatLon(latLng.latitude, latLng.longitude)
    }

    override fun setPosition(value: LatLon) {
        gmsMarker.position = LatLng(value.latitude, value.longitude)
    }

    override fun getRotation(): Float = gmsMarker.rotation

    override fun setRotation(rotation: Float) {
        gmsMarker.rotation = rotation
    }

    /**
     * A title may be null, unlike id.
     */
    override fun getTitle(): String? = gmsMarker.title

    override fun setTitle(title: String?) {
        gmsMarker.title = title
    }

    override fun remove() {
        gmsMarker.remove()
    }

    override fun showInfoWindow() {
        gmsMarker.showInfoWindow()
    }
}
