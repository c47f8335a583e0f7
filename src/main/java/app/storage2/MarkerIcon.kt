package app.storage2

import app.map3.CircleOptions2
import app.map3.MapControls
import ua.com.soltetec.ui.view.map.AppMapView

/**
 * Redraws the marker [markerId] with [iconResId] and shows an accuracy circle of [accuracy] metres
 * around it; 0 shows none.
 */
fun MapControls.updateMarker(markerId: Int, iconResId: Int, accuracy: Double = 0.0) {
    val view = this as AppMapView
    // A marker not drawn yet is redrawn by changing its queued options.
    val pending = view.pendingMarkers.indexOfFirst { it.first == markerId }
    if (pending >= 0) {
        view.pendingMarkers[pending] = markerId to view.pendingMarkers[pending].second.copy(iconResId = iconResId)
    }
    val data = view.markers[markerId] ?: return
    val marker = data.marker ?: return
    marker.setIcon(iconResId)
    data.iconResId = iconResId
    view.pendingAnimations.add(markerId to CircleOptions2(accuracy, markerId, marker.position))
    view.applyPendingChanges()
}
