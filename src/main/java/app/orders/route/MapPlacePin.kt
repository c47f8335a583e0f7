/*
 * Wraps one map marker that stands for a route place, and keeps its marker index, icon style and
 * highlight state. show() either restyles an existing marker at a given index or adds a new one
 * and keeps the index it returns. select() switches to the selected icon and moves the camera to
 * the marker. clear() reverts the icon and removes the info view. show() must run before select(),
 * because select() reads the lateinit place.
 */
package app.orders.route

import android.view.View
import app.map3.MapControls
import app.session2.StringArgs
import app.storage2.addMarker
import app.storage2.updateMarker
import ua.com.soltetec.client.R
import ua.com.soltetec.models.places.Place
import ua.com.soltetec.ui.view.map.AppMapView

class MapPlacePin(val map: MapControls) {

    /**
     * Assigned by show() or by callers directly; reading it before either throws
     * UninitializedPropertyAccessException.
     */
    lateinit var place: Place
    var markerIndex = 0
    var isDotStyle = false
    var isActive = false
    private var accuracy = 0.0

    /**
     * Returns true only when the pin was highlighted, so callers can tell whether anything was
     * deselected.
     */
    fun clear(): Boolean {
        if (isActive) {
            map.updateMarker(markerIndex, pinIcon(isDotStyle, false))
            (map as AppMapView).removeInfoView(markerIndex)
            isActive = false
            return true
        }
        return false
    }

    fun show(place: Place, index: Int?, accuracy: Double, isDot: Boolean) {
        this.place = place
        this.isDotStyle = isDot
        this.accuracy = accuracy
        // A non-null index reuses an existing marker; PinClickListener passes the picker's marker
        // index here.
        if (index != null) {
            map.updateMarker(index, pinIcon(isDot, false))
            markerIndex = index
        } else {
            markerIndex = map.addMarker(place.latLon, pinIcon(isDot, false))
        }
    }

    // Highlights the pin and moves the camera to it; the info with the given buttons goes to the camera callback.
    fun select(vararg buttons: Pair<Int, View.OnClickListener>) {
        if (!isActive) {
            map.updateMarker(markerIndex, pinIcon(isDotStyle, true))
            // The title falls back from zoneName to nameOld to an empty string.
            val title = StringArgs(place.zoneName ?: place.nameOld ?: "")
            val args = InfoArgs(title, buttons.map { ButtonItem(it.first, it.second) })
            val index = markerIndex
            val callback = PinInfoCallback(this, args)
            val view = map as AppMapView
            val mapMarker = view.markers[index]
            // If no marker exists at the index, the camera stays put and the callback never runs,
            // but isActive still becomes true.
            if (mapMarker != null) {
                view.moveCamera(mapMarker.marker!!.position, 17f, callback)
            }
            isActive = true
        }
    }

    fun refresh(active: Boolean) {
        // Always draws the unselected icon and passes the stored accuracy only when active,
        // otherwise 0.0.
        map.updateMarker(markerIndex, pinIcon(isDotStyle, false), if (active) accuracy else 0.0)
    }

    companion object {
        /**
         * For example, isDot true and isActive false gives ic_pin_dot.
         */
        fun pinIcon(isDot: Boolean, isActive: Boolean) =
            (if (isDot) {
                if (isActive) R.drawable.ic_pin_dot_selected
                else R.drawable.ic_pin_dot
            } else if (isActive) R.drawable.ic_pin_selected
            else R.drawable.ic_pin)
    }

}
