/*
 * Manages one temporary marker the user is picking. It geocodes the marker's position and then
 * shows an info view with action buttons built from PinClickListener. geocode() starts the lookup,
 * and the latest answer stores the place and calls showActions() unless the picker is locked.
 * showActions() shows either the address with plus and ok buttons, or a no-address title with a
 * single plus button. clearSelection() and release() tear the picker down, and every map event
 * callback does nothing. The caller must set selectedIndex before showActions() runs.
 */
package app.orders.route

import app.map2.LatLon
import app.map3.MapControls
import app.map3.MapEventListener
import app.mvi.ExecutableAction
import app.session2.StringArgs
import app.storage2.removeMarker
import ua.com.soltetec.client.R
import ua.com.soltetec.models.places.Place
import ua.com.soltetec.models.places.PlaceByGeo
import ua.com.soltetec.ui.view.map.AppMapView

class PointPicker(val map: MapControls, private val asyncGeocode: ExecutableAction<Any?, Any?>) : MapEventListener {

    var pinListener: RouteComponentHolder? = null

    private var place: Place? = null
    /**
     * -1 means no marker; clearSelection(false) resets it to this value.
     */
    var selectedIndex = -1
    private var pendingLatLon: LatLon? = null
    /**
     * Holds the id returned by the latest execute call; the callback compares against it to drop
     * stale answers.
     */
    private var pendingId = 0
    var isNoAddress = false
    var isPinned = false
    var isLocked = false
    var isBusy = false
    /**
     * Hash of an already picked place to update; it enables the ok button, which uses action 1.
     */
    var placeHash: String? = null

    fun showActions() {
        val index = selectedIndex
        (map as AppMapView).selectMarker(index, false)
        val currentPlace = place
        if (currentPlace != null) {
            val args = InfoArgs(StringArgs(currentPlace.zoneName ?: currentPlace.nameOld ?: ""), buildList {
                // The plus button, action 0, is left out when isNoAddress is set.
                if (isNoAddress.not()) add(ButtonItem(R.drawable.ic_plus, PinClickListener(this@PointPicker, currentPlace, 0)))
                val hash = placeHash
                if (hash.isNullOrEmpty().not()) add(ButtonItem(R.drawable.ic_ok, PinClickListener(this@PointPicker, currentPlace, 1)))
            })
            (map as AppMapView).addInfoView(selectedIndex, InfoView(args))
        } else {
            // Without an address the plus button adds the bare point under the marker.
            val latLon = (map as AppMapView).markers[index]?.marker?.position ?: LatLon(0.0, 0.0)
            // If there is no marker at the index, the fallback LatLon(0.0, 0.0) is used as the
            // point.
            val args = InfoArgs(StringArgs(R.string.ui_order_noaddress), listOf(ButtonItem(R.drawable.ic_plus, PinClickListener(this, Place(latLon = latLon), 0))))
            (map as AppMapView).addInfoView(selectedIndex, InfoView(args))
        }
    }

    /**
     * Looks up the address of the picked point. Only the answer to the latest lookup is kept; it
     * fills the pin's info unless the picker is locked.
     */
    fun geocode(latLon: LatLon) {
        pendingLatLon = latLon
        isBusy = true
        // For example, call A gets id 1 and a later call B gets id 2. When A's answer arrives, 1
        // does not equal 2, so it is ignored.
        pendingId = asyncGeocode.execute(latLon) { id, _, result ->
            if (id == pendingId && pendingLatLon != null) {
                isBusy = false
                // A null result leaves place null, so showActions takes the no-address branch. The
                // picked latLon replaces the coordinates of the result.
                place = (result as PlaceByGeo?)?.place?.copy(latLon = latLon)
                // While locked, the place is still stored but no info view is shown.
                if (!isLocked) showActions()
            }
        }
    }

    /**
     * Every MapEventListener callback is a no-op in this class.
     */
    override fun onMarkerClick(index: Int) = Unit

    override fun onMapClick(latLng: LatLon) = Unit

    override fun onAllPointsContained(zoomedOutByApi: Boolean) = Unit

    override fun onMapLongClick(latLon: LatLon) = Unit

    override fun onCameraMoveByApi() = Unit

    override fun onCameraMoveByUser() = Unit

    companion object {
        /**
         * Detaches the listener first, then clears with active false, which removes the picker's
         * marker.
         */
        fun release(picker: PointPicker) {
            with(picker) {
                pinListener = null
                (map as AppMapView).removeMapListener(this)
                clearSelection(false)
            }
        }
    }

    // When active, the selected marker stays on the map and only its info view is removed.
    fun clearSelection(active: Boolean) {
        place = null
        // With pendingLatLon null, any geocode answer still in flight fails the callback's check
        // and is ignored.
        pendingLatLon = null
        isBusy = false
        val index = selectedIndex
        (map as AppMapView).removeInfoView(index)
        // PinClickListener action 0 passes true so its new pin can reuse the marker; release()
        // passes false.
        if (!active) {
            (map as AppMapView).selectMarker(selectedIndex, false)
            map.removeMarker(selectedIndex)
            selectedIndex = -1
        }
    }

}
