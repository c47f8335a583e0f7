/*
 * Shows an order's route on a map and lets the user pick, select and delete its points. The route
 * lives in chanRoute: onRouteChanged redraws the road (showRoad), rebuilds one pin per place
 * (showContent) with their info views, and may move the camera. Location and network changes feed
 * findPlace, which geocodes the device fix and replaces the first point while that point still
 * follows the device. Map taps either dismiss a selection or open a PointPicker whose RouteHolder
 * edits the route. The lateinit channels and map must be set before onAttached; onDetached
 * unregisters the listener and publishes an empty Route.
 */
package ua.com.soltetec.components.orders.create.route

import android.view.View
import app.core3.MainAction
import app.core3.NoArgEvent
import analytics.AnalyticsTracker
import app.map2.LatLon
import app.map3.MapControls
import app.map3.MapEventListener
import app.storage2.MapMarkers
import app.mvi.ChanViewAction
import app.mvi.ExecutableAction
import app.mvi.StateHolder
import app.mvi.ViewLifecycleAdapter
import app.session2.StringArgs
import app.storage2.addMarker
import app.storage2.removeMarker
import app.orders.route.AddressInfoView
import app.orders.route.DistanceInfoView
import app.orders.route.MapCancelListener
import app.orders.route.MapPlacePin
import app.orders.route.OrderMode
import app.orders.route.PointPicker
import app.orders.route.RouteHolder
import app.orders.route.RouteInput
import ua.com.soltetec.client.R
import ua.com.soltetec.models.CitySelection
import ua.com.soltetec.models.CurrentLocation
import ua.com.soltetec.models.NetworkState
import ua.com.soltetec.models.ToastModel
import ua.com.soltetec.models.places.Place
import ua.com.soltetec.models.places.PlaceByGeo
import ua.com.soltetec.models.places.Route
import ua.com.soltetec.ui.view.map.AppMapView
import ua.com.soltetec.ui.view.map.RouteAnimator
import util.StringUtils

class OrderRouteComponent(private val input: RouteInput) : ViewLifecycleAdapter(), MapEventListener {
    /**
     * Helpers that build new Route values; findPlaceRouteOf is what findPlace's geocode callback
     * applies to the route.
     */
    companion object {
        /** The route with the captured places. */
        @JvmStatic
        fun setPlacesRoute(places: List<*>, route: Route): Route = route.setPlaces(places.map { it as Place })

        /** The input's route, which replaces the channel's route on attach. */
        @JvmStatic
        fun onAttachedRoute(component: OrderRouteComponent, route: Route): Route? = component.input.route

        /**
         * The whole place list is replaced by the geocoded point. It keeps the device fix's
         * accuracy rather than the geocoder's.
         */
        @JvmStatic
        fun findPlaceRouteOf(geo: PlaceByGeo, latLon: LatLon, route: Route): Route =
            route.copy(
                places = mutableListOf(
                    geo.place!!.copy(
                        latLon = geo.place!!.latLon.copy(accuracy = latLon.accuracy),
                        selectionType = Place.PlaceSelectionType.ByLocation,
                        isAutoDetected = true,
                    ),
                ),
            )
    }


    /**
     * Id of the newest geocode request; a callback carrying any other id is ignored, so only the
     * latest response can change the route.
     */
    private var asyncGeocodeId = 0
    /**
     * Fix that last triggered a first-point geocode. While it is null the distance check yields
     * 0.0, so only an empty route counts as outdated.
     */
    private var lastGeocodedLatLon: LatLon? = null
    /**
     * Set when the user drags the camera and reset by MY_LOCATION; read by needAnimateCamera.
     */
    private var userChangeCameraPosition = false
    /**
     * Becomes true once the route or map is chosen by hand (input route, taps, marker clicks,
     * route shape). Stops the first point following the device and forces camera updates.
     */
    private var mapMoved = false

    lateinit var asyncGeocode: ExecutableAction<LatLon, PlaceByGeo>
    lateinit var map: MapControls
    lateinit var chanRoute: ChanViewAction<Route>
    lateinit var chanCity: ChanViewAction<Any>
    lateinit var chanMainActions: ChanViewAction<Any>
    lateinit var chanLocation: StateHolder<CurrentLocation>
    lateinit var chanNetworkState: StateHolder<Any>
    lateinit var chanInaccurateLocation: ChanViewAction<Any>
    lateinit var chanToast: ChanViewAction<Any>

    /**
     * One pin per route place, in route order; index 0 carries the estimate view and index 1 the
     * distance view. Rebuilt wholesale by showContent.
     */
    internal var pickedPlaces: MutableList<MapPlacePin> = mutableListOf()
        private set
    /**
     * At most one open picker for a tapped point; it is released before every replacement, on
     * route change and on any deselection.
     */
    internal var pointPicker: PointPicker? = null

    override fun onAttached() {
        super.onAttached()

        (map as AppMapView).addMapListener(this)

        val inputRoute = input.route
        if (inputRoute != null) {
            // The input route replaces the channel's only when its first point has real
            // coordinates; otherwise the channel's current route is kept.
            if (inputRoute.places.isNotEmpty() && inputRoute.places[0].latLon.isNotZero) {
                chanRoute.update { input.route }
                updateMapCamera(inputRoute)
                // Marks the map as chosen so later location fixes do not overwrite the given first
                // point.
                mapMoved = true
            }
        }

        // Draws whatever the channel now holds and tries a location lookup at once instead of
        // waiting for the next fix.
        showRoad(chanRoute.value)
        showContent(chanRoute.value)
        onLocationChanged(chanLocation.value)
    }

    override fun onDetached() {
        (map as AppMapView).removeMapListener(this)
        // Runs before super so markers are removed while the map is still reachable; it also
        // publishes an empty Route.
        clear()

        super.onDetached()
    }

    /**
     * Stops the road animation and removes its end markers, releases the picker, removes every pin
     * marker and resets the route, so the next attach starts from nothing.
     */
    private fun clear() {
        (map as AppMapView).apply {
            val route = currentRoute

            if (route != null) {
                RouteAnimator.getInstance().stopAnimation()
                route.startMarker?.remove()
                route.endMarker?.remove()
            }

            currentRoute = null
        }

        pointPicker?.let { PointPicker.release(it) }
        pointPicker = null

        pickedPlaces.forEach {
            it.clear()

            it.map.removeMarker(it.markerIndex)
        }

        pickedPlaces = mutableListOf()

        chanRoute.update { Route() }
    }

    fun onLocationChanged(state: CurrentLocation) {
        // Assumes the state holder carries a NetworkState. Offline fixes are dropped;
        // onNetworkStateChanged retries with the stored location once the network returns.
        if ((chanNetworkState.value as NetworkState).enabled) {
            findPlace(state.location)
        }
    }

    fun onNetworkStateChanged(state: NetworkState) {
        if (state.enabled) {
            findPlace(chanLocation.value.location)
        }
    }

    fun onMainAction(action: MainAction) {
        if (action == NoArgEvent.MY_LOCATION) {
            // Resets both flags so the first point follows the device again and the camera may
            // animate to it.
            mapMoved = false
            userChangeCameraPosition = false
            findPlace(chanLocation.value.location)
        } else {
            if (action == NoArgEvent.SHOW_ROUTE) {
                updateMapCamera(chanRoute.value)
            } else if (action == NoArgEvent.DESELECT_MARKERS) {
                deselectMarkers()
            }
        }
    }

    fun onRouteChanged(route: Route, oldRoute: Route) {
        pointPicker?.let { PointPicker.release(it) }
        pointPicker = null

        showRoad(route)
        showContent(route)

        if (!mapMoved) {
            // && binds tighter than ||: mapMoved becomes true for one hand-picked point, for two
            // or more points, or when a nonempty route was emptied. One auto-detected point leaves
            // it false.
            mapMoved = route.places.size == 1 && !route.places.first()
                .isAutoDetected || route.places.size > 1 || route.places.isEmpty() && !oldRoute.places.isEmpty()
        }

        if (needAnimateCamera(route)) {
            updateMapCamera(route)
        }
    }

    /**
     * Matches the pin by Place equality and acts as a tap on its marker; does nothing when no pin
     * matches.
     */
    fun onPlaceClicked(place: Place) {
        pickedPlaces
            .find { it.place == place }
            ?.run {
                onMarkerClick(markerIndex)
            }
    }

    private fun updateInfoViews() {
        // Info views are rebuilt from scratch: removed from every pin, then re-added on pins 0 and
        // 1.
        closeInfoViews()
        showEstimateView()
        showDistanceView()
    }

    /**
     * Hides the inaccurate-location notice; with an auto-detected first point and mapMoved false,
     * needAnimateCamera now returns false.
     */
    override fun onCameraMoveByUser() {
        userChangeCameraPosition = true
        chanInaccurateLocation.update { false }
    }

    override fun onCameraMoveByApi() {}

    override fun onMapClick(latLon: LatLon) {
        mapMoved = true

        processMapClick(latLon)
    }

    override fun onMapLongClick(latLon: LatLon) {
        mapMoved = true

        processMapClick(latLon)
    }

    /**
     * Clears every pin first, then selects the tapped one. In EDITOR mode the selection offers a
     * delete button; other pins are cleared again.
     */
    override fun onMarkerClick(markerId: Int) {
        AnalyticsTracker.logEvent("main_map_pin_click")
        mapMoved = true

        chanInaccurateLocation.update { false }
        deselectMarkers()

        val unSelected = mutableListOf<Int>()

        pickedPlaces.forEach { pin ->
            if (pin.markerIndex == markerId) {
                if (input.mode == OrderMode.EDITOR) {
                    val buttons = Pair<Int, View.OnClickListener>(
                        R.drawable.ic_delete,
                        View.OnClickListener {
                            AnalyticsTracker.logEvent("main_map_pin_delete_click")

                            pin.clear()

                            val places = chanRoute.value.places.toMutableList()

                            // Removes the first route place whose hash matches the pin's place; if
                            // none matches, the unchanged list is still published.
                            val index = places.indexOfFirst { place -> pin.place.hash == place.hash }
                            if (index != -1) {
                                places.removeAt(index)
                            }

                            chanRoute.update { route -> route.setPlaces(places) }
                        })

                    pin.select(buttons)
                } else {
                    pin.select()
                }

                pointPicker?.let { PointPicker.release(it) }
                pointPicker = null
            } else {
                unSelected += pin.markerIndex

                pin.clear()
            }
        }

        unSelected += markerId
    }

    private fun deselectMarkers(): Boolean {
        // Starts true when a picker is open, so a tap that only closes the picker counts as a
        // deselection.
        var result = pointPicker != null

        pickedPlaces.forEachIndexed { index, pin ->
            val active = pin.isActive

            // clear() is called before || so every pin is cleared even after result is already
            // true.
            result = pin.clear() || result

            // After an active pin is cleared, the estimate view is restored on the first pin and
            // the distance view on the second.
            if (index == 0 && active) {
                showEstimateView()
            }
            if (index == 1 && active) {
                showDistanceView()
            }

            pin.refresh(false)
        }

        pointPicker?.let { PointPicker.release(it) }
        pointPicker = null

        return result
    }

    /**
     * First pin within the accuracy radius of the tap: 200 for auto-detected and 100 for
     * hand-picked places in EDITOR, 0 in VIEWER so only an exact hit matches.
     */
    private fun findNearPlace(latLon: LatLon): MapPlacePin? {
        return pickedPlaces.find {
            it.place.latLon.distanceTo(latLon) <= getAccuracy(it.place.isAutoDetected)
        }
    }

    private fun processMapClick(latLon: LatLon?) {
        mapMoved = true

        chanInaccurateLocation.update { false }

        if (latLon == null) {
            return
        }

        // A tap that only dismissed a selection does nothing more; VIEWER mode never opens a
        // picker.
        if (deselectMarkers()) {
            return
        }

        if (input.mode == OrderMode.VIEWER) {
            return
        }

        val pin = findNearPlace(latLon)

        // The pin near the tap is shown as active while the picker is open.
        pin?.refresh(true)

        // A route holds at most five points
        if (chanRoute.value.places.size >= 5 && pin == null) {
            chanToast.update {
                ToastModel.create(R.string.ui_order_details_maksPoint, 5)
            }
            return
        }

        AnalyticsTracker.logEvent("main_map_click")

        val mapControls = map
        val geocode = asyncGeocode

        PointPicker(mapControls, geocode).apply {
            // The pin's buttons add the picked place, or replace the place of the pin that was
            // tapped (PinClickListener).
            pinListener = RouteHolder(this@OrderRouteComponent, pin, latLon)
            // With no pins yet the marker uses the dot icon; isNoAddress is set once five pins
            // exist.
            isPinned = pickedPlaces.isEmpty()
            isNoAddress = pickedPlaces.size == 5

            val mapView = mapControls as AppMapView
            mapView.addMapListener(this)

            isLocked = false
            placeHash = pin?.place?.hash
            selectedIndex = mapControls.addMarker(
                latLon,
                if (isPinned) R.drawable.ic_pin_dot_selected else R.drawable.ic_pin_selected,
            )
            // Centres on the tapped point at zoom 17, then geocodes it for the pin's address.
            mapView.moveCamera(latLon, 17.0f, MapCancelListener(this))
            this.geocode(latLon)
        }.let {
            pointPicker = it
        }
    }

    private fun showContent(route: Route) {
        // Skipped while any place has zero coordinates, so the previous pins stay until every
        // point is resolved.
        if (route.places.any { it.latLon.isZero }) {
            return
        }

        pickedPlaces.forEach {
            it.clear()
            it.map.removeMarker(it.markerIndex)
        }

        pickedPlaces = mutableListOf()

        route.places.forEachIndexed { index, place ->
            MapPlacePin(map).apply {
                // The index == 0 flag marks the first pin; its radius comes from getAccuracy.
                show(place, null, getAccuracy(place.isAutoDetected), index == 0)

                pickedPlaces.add(this)
            }
        }

        updateInfoViews()
    }

    private fun showRoad(route: Route) {
        (map as AppMapView).apply {
            val currentRoute = currentRoute

            currentRoute?.let { r ->
                RouteAnimator.getInstance().stopAnimation()

                r.startMarker?.remove()
                r.endMarker?.remove()
            }

            this.currentRoute = null
            // Road points plus first and last place coordinates; both ends are null for an empty
            // route, and applyPendingChanges draws the result.
            pendingRoute = Triple(route.points, route.places.firstOrNull()?.latLon, route.places.lastOrNull()?.latLon)

            applyPendingChanges()
        }
    }

    private fun showEstimateView() {
        if (pickedPlaces.isEmpty()) {
            return
        }

        val tariffEta = chanRoute.value.tariffEta

        if (tariffEta != null) {
            // tariffEta of -1 shows the no-cars message, any other value the arrival estimate;
            // null shows nothing.
            val message = if (tariffEta == -1) {
                StringArgs(R.string.ui_order_tariffs_noCars)
            } else {
                StringArgs(R.string.ui_order_arrivingEstimate, tariffEta.toString())
            }

            (map as AppMapView).addInfoView(pickedPlaces[0].markerIndex, AddressInfoView(message))
        }
    }

    private fun showDistanceView() {
        val route = chanRoute.value
        val distance = route.distance
        val duration = route.duration

        // Needs at least two pins and nonzero distance and duration; the view sits on the second
        // pin.
        if (pickedPlaces.size > 1 && route.distance != 0L && route.duration != 0L) {
            (map as AppMapView).addInfoView(
                pickedPlaces[1].markerIndex,
                DistanceInfoView(distance, duration),
            )
        }
    }

    private fun closeInfoViews() {
        pickedPlaces.forEach {
            (map as AppMapView).removeInfoView(it.markerIndex)
        }
    }

    private fun updateMapCamera(route: Route) {
        // Empty route: city centre at zoom 10. One place: that point at zoom 17. More: bounds
        // covering every place and road point.
        if (route.places.isEmpty()) {
            MapMarkers.moveToPoint(
                map as AppMapView,
                (chanCity.value as CitySelection).city.latLon(),
                10.0f,
            )
        } else {
            if (route.places.size > 1) {
                val list = mutableListOf<LatLon>()

                list.addAll(route.places.map { it.latLon })
                list.addAll(route.points)

                MapMarkers.moveToBounds(map as AppMapView, list)
            } else {
                MapMarkers.moveToPoint(
                    map as AppMapView,
                    route.places[0].latLon,
                    17.0f,
                )
            }
        }
    }

    fun needAnimateCamera(route: Route): Boolean {
        val place = route.places.firstOrNull()

        // False only when the first point is auto-detected, the user dragged the camera and
        // mapMoved is false, so a new fix does not pull the camera back.
        return place == null || !place.isAutoDetected || !userChangeCameraPosition || mapMoved
    }

    override fun onAllPointsContained(contained: Boolean) {}

    /**
     * Radius used both for drawing pins and for matching taps to pins in findNearPlace.
     */
    internal fun getAccuracy(isAutoDetected: Boolean): Double {
        return if (input.mode == OrderMode.EDITOR) {
            if (isAutoDetected) 200.0 else 100.0
        } else {
            0.0
        }
    }

    private fun findPlace(latLon: LatLon) {
        if (latLon.isZero) {
            return
        }

        if (needClarifyFirstPoint(latLon)) {
            // The callback rechecks id, error and place because the route can change meanwhile.
            // The first check already stored latLon in lastGeocodedLatLon, so the recheck passes
            // only while the route still has no places.
            asyncGeocodeId = asyncGeocode.execute(latLon) { id, error, geo ->
                if (asyncGeocodeId == id &&
                    error == null &&
                    geo?.place != null &&
                    needClarifyFirstPoint(latLon)
                ) {
                    chanRoute.update { findPlaceRouteOf(geo, latLon, it) }
                }
            }
        }
    }

    // The first point follows the device location until the city or the map was chosen by hand
    fun needClarifyFirstPoint(latLon: LatLon): Boolean {
        val places = chanRoute.value.places
        val place = places.firstOrNull()
        val manuallySelected = (chanCity.value as CitySelection).manuallySelection
        val followsLocation = !manuallySelected && !mapMoved

        // Example: one auto-detected point and a new fix 150 away from both it and
        // lastGeocodedLatLon gives true; a fix 50 away from either gives false. Two or more points
        // always give false.
        val firstPointOutdated =
            place == null ||
                places.size == 1 &&
                place.isAutoDetected &&
                place.latLon.distanceTo(latLon) > 100.0 &&
                (lastGeocodedLatLon?.distanceTo(latLon) ?: 0.0) > 100.0

        // Recording the fix here makes the next fix count as outdated only once it moves more than
        // 100 beyond this one.
        if (followsLocation && firstPointOutdated) {
            lastGeocodedLatLon = latLon
        }

        return followsLocation && firstPointOutdated
    }
}
