/*
 * Handles the buttons that PointPicker puts in its info view. Action 0 turns the picked point into
 * a new route pin. Any other action moves the already picked place whose hash equals the picker's
 * placeHash to the clicked place. Both paths log an analytics event and drop the route component's
 * picker. They also publish a RoutePlacesMapper on chanRoute and refresh routeState. The picker's
 * pinListener must be a RouteHolder, or the cast throws.
 */
package app.orders.route

import analytics.AnalyticsTracker
import android.view.View
import app.storage2.updateMarker
import ua.com.soltetec.client.R
import ua.com.soltetec.models.places.Place
import ua.com.soltetec.ui.view.map.AppMapView

class PinClickListener(val picker: PointPicker, val place: Place, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val clickedPlace = place
        when(action) {
            0 -> {
                // The index is read before the picker is cleared. clearSelection(true) keeps that
                // marker, so the new pin takes over the same marker through show(index, ...).
                val index = picker.selectedIndex
                (picker.map as AppMapView).updateMarkerPosition(index, clickedPlace.latLon)
                // These marker edits happen even when pinListener is null and the handler returns
                // on the next line.
                picker.map.updateMarker(picker.selectedIndex, if(picker.isPinned) R.drawable.ic_pin_dot else R.drawable.ic_pin)
                val routeHolder = picker.pinListener ?: return
                with(routeHolder as RouteHolder) {
                    AnalyticsTracker.logEvent("main_map_pin_plus_click", null, "MainScreenAnalytics")
                    val routeComp = routeComponent
                    routeComp.pointPicker?.let {
                        it.pinListener = null
                        (it.map as AppMapView).removeMapListener(it)
                        // Passing true removes only the info view and leaves the marker for the
                        // new pin.
                        it.clearSelection(true)
                    }
                    routeComp.pointPicker = null
                    val list = routeComp.pickedPlaces
                    val pin = MapPlacePin(routeComp.map)
                    val placeToShow = clickedPlace.copy(selectionType = Place.PlaceSelectionType.TapOnMap)
                    // The last argument selects dot style only while no places are picked yet, so
                    // the first pin added gets the dot icon.
                    pin.show(placeToShow, index, routeComp.getAccuracy(clickedPlace.isAutoDetected), routeComp.pickedPlaces.isEmpty())
                    list.add(pin)
                    routeComp.chanRoute.update(RoutePlacesMapper(routeComp, 1))
                    routeState?.refresh(false)
                }
            }
            else -> {
                val listener = picker.pinListener ?: return
                // Throws if placeHash is null. showActions offers this button only when the hash
                // is non-empty.
                val hash = picker.placeHash!!
                with(listener as RouteHolder) {
                    AnalyticsTracker.logEvent("main_map_pin_update_click", null, "MainScreenAnalytics")
                    val routeComp = routeComponent
                    // release() clears with active false, which removes the picker's own marker,
                    // because the pin being updated keeps its own marker.
                    routeComp.pointPicker?.let { PointPicker.release(it) }
                    routeComp.pointPicker = null
                    // Matches by hash against the place each pin currently holds. If nothing
                    // matches, no pin changes and no route update is sent.
                    val found = routeComp.pickedPlaces.firstOrNull { it.place.hash == hash }
                    if (found != null) {
                        val pin = routeComp.pickedPlaces.firstOrNull { it.place.hash == hash }
                        if (pin != null) {
                            val placeToShow = clickedPlace.copy(isPlaceClarified = true)
                            val isDotStyle = found.isDotStyle
                            // Everything except selectionType comes from the clicked place; the
                            // pin keeps its original selectionType.
                            pin.place = placeToShow.copy(selectionType = pin.place.selectionType)
                            pin.isDotStyle = isDotStyle
                            pin.map.updateMarker(pin.markerIndex, MapPlacePin.pinIcon(isDotStyle, false))
                            (pin.map as AppMapView).updateMarkerPosition(pin.markerIndex, pin.place.latLon)
                        }
                        routeComp.chanRoute.update(RoutePlacesMapper(routeComp, 2))
                    }
                    // Runs whether or not a matching pin was found.
                    routeState?.refresh(false)
                }
            }
        }
    }
}
