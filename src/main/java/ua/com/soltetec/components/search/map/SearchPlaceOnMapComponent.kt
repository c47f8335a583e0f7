/*
 * Lets the user pick a point on a map and returns it as a Place. On attach it picks a starting
 * location, trying the input place first, then the device location, then the selected city. It
 * resolves tapped coordinates through asyncGetPlaceLatLon, snapping the point into a zone or onto
 * a nearby recommended place, and loads zone details through asyncGetZoneById. Each step publishes
 * view state by copying the ViewModel2 held in chanViewModel, and the chosen place is shared in
 * currentPlace. The result leaves through chanOut: the place on done, or null on back.
 */
package ua.com.soltetec.components.search.map

import app.orders.alerts.LocationPermissionHelper
import analytics.AnalyticsTracker
import customalert.Out
import app.map2.LatLon
import app.ui.gps.BackState
import app.ui.gps.CurrentPlaceLocation
import app.ui.gps.LoadZoneInfoAgainState
import app.ui.gps.MapController
import app.ui.gps.MapState
import app.ui.gps.OnDoneState
import app.ui.gps.OnSelectPlaceByMarker
import app.ui.gps.OnSelectPlaceByPicker
import app.ui.gps.SearchPlaceInput
import app.ui.gps.SearchPlaceOut
import app.ui.gps.SelectNewLocation
import app.ui.gps.ShowCurrentLocationState
import app.ui.gps.ViewModel2
import ua.com.soltetec.executors.LocationExecutor
import layout.LayoutTracker
import app.mvi.ChanViewAction
import app.mvi.ChildComponent
import app.mvi.ExecutableAction
import app.mvi.StateHolder
import app.mvi.ViewLifecycleAdapter
import app.orders.share.OrderShare
import ua.com.soltetec.models.CitySelection
import ua.com.soltetec.models.CurrentLocation
import ua.com.soltetec.models.places.Place
import ua.com.soltetec.models.places.PlaceByGeo
import ua.com.soltetec.models.places.Zone

/**
 * Every lateinit field must be assigned before onAttached or any view action runs; reading one
 * earlier throws UninitializedPropertyAccessException.
 */
class SearchPlaceOnMapComponent(private val input : SearchPlaceInput) : ViewLifecycleAdapter() {
    lateinit var chanViewModel : ChanViewAction<ViewModel2>
    lateinit var chanOut : ChanViewAction<Any>

    lateinit var map : MapController

    lateinit var childCustomAlert: ChildComponent<Any?>

    lateinit var asyncGetPlaceLatLon : ExecutableAction<LatLon, PlaceByGeo>
    lateinit var asyncGetZoneById : ExecutableAction<Int, Zone>
    lateinit var stateLocation : StateHolder<Any>
    lateinit var stateCity : ChanViewAction<Any>
    lateinit var locationExecutor : LocationExecutor

    /**
     * The selection that onDone emits. It is overwritten by the init methods, getPlace,
     * loadZoneInfo and onSelectPlace, so the last one to finish wins.
     */
    private var currentPlace: Place? = null
    /**
     * Last zone fetched by loadZoneInfo. getPlace reuses its points when the resolved zone has the
     * same id, so it does not fetch the zone again.
     */
    private var lasZoneInfo: Zone? = null

    /**
     * Linear scan for the closest place. It returns null for a null location or an empty list, and
     * on ties it keeps the earlier entry: distances 30, 10, 10 pick the second place.
     */
    private fun findNearestPlace(latLon: LatLon?, list: List<Place>): Place? {
        var place: Place? = null
        var distance = Double.MAX_VALUE

        if (latLon == null) return null
        list.forEach {
            val d = latLon.distanceTo(it.latLon)
            if (d < distance){
                place = it
                distance = d
            }
        }

        return place
    }

    /**
     * Sets loadingPlace, then resolves the coordinates asynchronously. On an error or a null
     * result it only clears the loading flag, and currentPlace is left unchanged.
     */
    private fun getPlace(latLon: LatLon) {
        chanViewModel.update { it.copy(loadingPlace = true) }

        asyncGetPlaceLatLon.execute(latLon) { err,it ->
            if (err == null && it != null) {
                currentPlace = it.place

                var pointAddress: String? = currentPlace?.streetAddress
                val zoneList = it.zones
                var zonesFinal: List<Zone> = zoneList

                // Check if current point is in some zone
                zoneLoop@for (zone in zoneList) {
                    val inside = latLon.containsPoint(zone.polygonCoordinates)
                    val isMyPoint = currentPlace?.zoneId == zone.id

                    if (inside || isMyPoint) {
                        pointAddress = zone.name

                        val zoneInfo = lasZoneInfo
                        // Check if already downloaded
                        if (zoneInfo != null && zoneInfo.id == zone.id) {
                            val points = zoneInfo.points!!
                            val point = findNearestPlace(
                                if (inside) latLon else currentPlace!!.latLon, points)

                            if (point != null) currentPlace = point
                            zonesFinal = it.zones.map { currZone ->
                                if (currZone.id == zoneInfo.id) zoneInfo
                                else currZone
                            }
                        }
                        // Not downloaded yet
                        else {
                            // Uncached path: a point inside the zone becomes a bare Place at the
                            // tapped coordinates. loadZoneInfo later replaces it with the nearest
                            // zone point, after this callback has already published the
                            // provisional place.
                            val curPlace = if (inside) {
                                Place(latLon = latLon,
                                    zoneId = zone.id)
                            } else {
                                currentPlace
                            }
                            currentPlace = curPlace

                            loadZoneInfo(zoneId = zone.id, findNearestPoint = true)
                        }
                        break@zoneLoop
                    }
                }

                // If user is out of zone, find nearest place to some recommended point
                if (currentPlace?.zoneId == null && it.recommendedPlaces.isNotEmpty()) {
                    val nearestDistance = 50.0

                    var nearestPlace: Place? = null
                    var distance: Double = nearestDistance

                    for (place in it.recommendedPlaces) {
                        val d = latLon.distanceTo(place.latLon)
                        if (d <= distance) {
                            nearestPlace = place
                            distance = d
                        }
                    }

                    if (nearestPlace != null) {
                        currentPlace = nearestPlace
                        pointAddress = nearestPlace.streetAddress
                    }
                }

                // For tracking, a recommended match takes priority over a zone, and an address is
                // the fallback.
                currentPlace?.let { point ->
                    val index = input.pointIndexInOrder
                    val isRecommended : Boolean = it.recommendedPlaces.find {
                            place -> place.latLon == point.latLon
                    } != null
                    val isZone = point.zoneId != null

                    if (isRecommended) LayoutTracker.trackRecommendedPoint(index, input.lastPointIndexInOrder)
                    else if (isZone) LayoutTracker.trackZonePoint(point.zoneId!!, index, input.lastPointIndexInOrder)
                    else LayoutTracker.trackAddressPoint(index, input.lastPointIndexInOrder)
                }

                // The published address is the zone name, the recommended place's street address,
                // or the resolved place's street address, in that order of precedence.
                chanViewModel.update { vm ->
                    vm.copy(
                        loadingPlace = false,
                        currentLocation = currentPlace?.let { currPlace ->
                            CurrentPlaceLocation(
                                location = currPlace.latLon,
                                address = pointAddress,
                                isZonePoint = currPlace.zoneId != null,
                                isRecommendedPoint = it.recommendedPlaces.find {
                                    it.latLon == currPlace.latLon
                                } != null
                            )
                        },
                        zones = zonesFinal,
                        recommendedPoints = it.recommendedPlaces
                    )
                }
            } else {
                chanViewModel.update { it.copy(loadingPlace = false) }
            }
        }
    }

    private fun initCity() {
        // The cast throws ClassCastException if stateCity does not hold a CitySelection.
        val city = (stateCity.value as CitySelection).city

        // Shows a wide view at zoom 10 without calling getPlace, so currentPlace stays null and
        // onDone emits nothing until the user selects a point.
        chanViewModel.update {
            it.copy(
                title = OrderShare.routeLabel(input.pointIndexInOrder, input.lastPointIndexInOrder),
                currentLocation = CurrentPlaceLocation(
                    location = city.latLon(),
                    markerZoom = 10f
                )
            )
        }
        LayoutTracker.trackAddressPoint(input.pointIndexInOrder, input.lastPointIndexInOrder)
    }

    private fun initCurrentLocation() {
        // The cast requires stateLocation to hold a CurrentLocation.
        val currentLocation = stateLocation.value as CurrentLocation

        chanViewModel.update {
            it.copy(
                title = OrderShare.routeLabel(input.pointIndexInOrder, input.lastPointIndexInOrder),
                currentLocation = CurrentPlaceLocation(
                    location = currentLocation.location,
                    markerZoom = 17f)
            )
        }
        // The marker shows the raw device location first; getPlace then replaces it with the
        // resolved place.
        getPlace(currentLocation.location)
        LayoutTracker.trackAddressPoint(input.pointIndexInOrder, input.lastPointIndexInOrder)
    }

    private fun initPlace(place : Place) {
        // At its only call site the argument is input.place, so both refer to the same place.
        currentPlace = input.place

        chanViewModel.update {
            it.copy(
                title = OrderShare.routeLabel(input.pointIndexInOrder, input.lastPointIndexInOrder),
                currentLocation = CurrentPlaceLocation(
                    location = place.latLon,
                    address = place.streetAddress,
                    markerZoom = 17f)
            )
        }
        // Resolving again can change currentPlace to a zone or recommended place near the given
        // one.
        getPlace(place.latLon)
        LayoutTracker.trackAddressPoint(input.pointIndexInOrder, input.lastPointIndexInOrder)
    }

    private fun initPlaceInZone(place : Place) {
        currentPlace = place

        chanViewModel.update {
            it.copy(
                title = OrderShare.routeLabel(input.pointIndexInOrder, input.lastPointIndexInOrder),
                currentLocation = CurrentPlaceLocation(
                    location = place.latLon,
                    markerZoom = 17f)
            )
        }
        // Snaps to the nearest zone point when the place is already clarified or has no
        // zonePlaceName; otherwise it keeps the given location.
        loadZoneInfo(findNearestPoint =
            place.isPlaceClarified || place.zonePlaceName == null)

        // The caller has already checked that zoneId is not null.
        val intValue = place.zoneId!!.toInt() // Safe : isZone
        LayoutTracker.trackZonePoint(intValue, input.pointIndexInOrder, input.lastPointIndexInOrder)
    }

    /**
     * The default zoneId reads currentPlace when the call is made. The method returns silently if
     * there is no zone id or no current place.
     */
    private fun loadZoneInfo(zoneId : Int? = currentPlace?.zoneId, findNearestPoint: Boolean = false) {
        if (zoneId == null) return
        // The place is captured before the request, so snapping uses the location as it was when
        // the request started.
        val place = currentPlace ?: return
        chanViewModel.update { it.copy(loadingZone = true) }

        asyncGetZoneById.execute(zoneId) { error, zone ->
            if (zone != null) lasZoneInfo = zone

            chanViewModel.update { vm ->
                val updatedPlace = if (findNearestPoint && zone != null) {
                    val points = zone.points
                    if (points != null) {
                        val nearest = findNearestPlace(place.latLon, points)
                        if (nearest != null) currentPlace = nearest
                        nearest ?: place
                    } else place
                } else place

                vm.copy(
                    loadingZone = false,
                    errorZoneLoading = error != null,
                    currentLocation =
                    CurrentPlaceLocation(
                        location = updatedPlace.latLon,
                        address = zone?.name,
                        isZonePoint = true),
                    zones = if (zone != null){
                        // An empty list becomes just this zone. Otherwise the matching id is
                        // replaced, and a zone not already listed is not added.
                        if (vm.zones.isEmpty()) listOf(zone)
                        else vm.zones.map { currZone ->
                            if (currZone.id == zone.id) zone
                            else currZone
                        }
                    } else vm.zones
                )
            }
        }
    }

    /**
     * Enables the map's my-location layer only when location is both enabled and permitted.
     */
    fun onCurrentLocationUpdate(currentLocation : CurrentLocation) {
        chanViewModel.update { it.copy(currentLocationState = currentLocation.state) }

        map.setMyLocationEnabled(currentLocation.enabled && currentLocation.permissionsGranted)
    }

    private fun onDone() {
        currentPlace?.let {
            val isInZone = it.zoneId != null
            // Zone places leave marked as clarified, so a later initPlaceInZone snaps them to the
            // nearest zone point.
            val out = if (isInZone) it.copy(isPlaceClarified = true) else it

            chanOut.update { SearchPlaceOut(out) }

            if (isInZone) it.zoneId!!.let { zoneId ->
                val isPreOrderCreation = input.isBeforeOrderCreation
                // The step is "2" before order creation and "1" otherwise; onSelectPlace uses the
                // same rule.
                val step = if (isPreOrderCreation) "2" else "1"

                AnalyticsTracker.logEvent("zone_bottomsheet_done_click",
                    AnalyticsTracker.buildBundle(
                        "zone_id" to zoneId.toString(),
                        "step" to step,
                        LayoutTracker.pointIndexParam(input.pointIndexInOrder, input.lastPointIndexInOrder)),
                    tag = "SearchPlaceOnMapAnalytics")
            }
            else {
                AnalyticsTracker.logEvent("map_preorder_done_click", tag = "SearchPlaceOnMapAnalytics")
            }
        }
    }

    private fun onSelectPlace(place : Place, fromPicker: Boolean) {
        // Selecting the current place again does nothing, including the analytics.
        if (place != currentPlace) {
            currentPlace = place

            chanViewModel.update {
                val location = place.latLon
                val zoneId = place.zoneId
                var address: String? = place.streetAddress
                if (zoneId != null) {
                    // For a zone place, the address prefers the name of the view model's
                    // selectedZone and falls back to the street address.
                    address = it.selectedZone?.name ?: place.streetAddress
                }

                it.copy(
                    currentLocation = CurrentPlaceLocation(
                        location = location,
                        address = address,
                        markerZoom = 17f,
                        isZonePoint = place.zoneId != null,
                        isRecommendedPoint = place.zoneId == null)
                )
            }

            if (fromPicker && place.zoneId != null) {
                // Marking happens after the view update, so only the emitted place carries the
                // flag.
                currentPlace = currentPlace?.copy(isPlaceClarified = true)

                val intValue = place.zoneId!!.toInt()
                val isPreOrderCreation = input.isBeforeOrderCreation
                val step = if (isPreOrderCreation) "2" else "1"

                AnalyticsTracker.logEvent("zone_bottomsheet_view",
                    AnalyticsTracker.buildBundle(
                        "zone_id" to intValue.toString(),
                        "step" to step),
                    tag = "SearchPlaceOnMapAnalytics")
            }
            else if (!fromPicker && place.zoneId != null) {
                val intValue = place.zoneId!!.toInt()
                LayoutTracker.trackZonePoint(intValue, input.pointIndexInOrder, input.lastPointIndexInOrder)
            }
            else if (!fromPicker) {
                LayoutTracker.trackRecommendedPoint(input.pointIndexInOrder, input.lastPointIndexInOrder)
            }
        }
    }

    private fun onShowCurrentLocation() {
        // The location request takes five callbacks. Those that move the camera cast map to
        // ZonePlacePickerMapView, so map must be that type.
        locationExecutor.deliverLocation( { location ->
            (map as ZonePlacePickerMapView).moveCamera(location, 17f) {}
        }, {
            // When the delivered location already matches the camera position, the fine-location
            // permission is requested and an alert shows if it is not granted; otherwise the
            // camera moves there.
            if (CurrentLocation.theSameWithMapLocation(it, map.currentPosition)) {
                if (!locationExecutor.requestFinePermission()) {
                    val out = LocationPermissionHelper.createFineAccessAlert()
                    childCustomAlert.bind(out)
                }
            } else {
                (map as ZonePlacePickerMapView).moveCamera(it, 17f) {}
            }
        }, {},
            {
                // The fourth callback always shows the location-off alert.
                val out = LocationPermissionHelper.createLocationOffAlert()
                childCustomAlert.bind(out)
            },
            {
                // The fifth callback shows the location-off alert only when
                // checkAndRequestPermissions returns false.
                if (!locationExecutor.checkAndRequestPermissions()) {
                    val out = LocationPermissionHelper.createLocationOffAlert()
                    childCustomAlert.bind(out)
                }
            })
    }

    fun onCustomAlertOut(out: Out) {
        // The alert is unbound first, so any action id dismisses it.
        childCustomAlert.unbind()

        when(out.actionId){
            // Action ids 3003 and 3004 are handled identically; any other id only dismisses the
            // alert.
            3003 -> {
                locationExecutor.openAppSettings()
            }
            3004 -> {
                locationExecutor.openAppSettings()
            }
        }
    }

    override fun onAttached() {
        // Applies the location and permission state to the map before choosing a starting point.
        onCurrentLocationUpdate(stateLocation.value as CurrentLocation)
        // Init place and adjust camera
        if (input.place?.zoneId != null) {
            initPlaceInZone(input.place!!)
        }
        else if (input.place != null && input.place != Place.HOME_EMPTY && input.place != Place.WORK_EMPTY){
            initPlace(input.place!!)
        }
        else {
            val location = (stateLocation.value as CurrentLocation).location
            if (location.isNotZero) {
                initCurrentLocation()
            }
            else {
                initCity()
            }
        }
    }

    override fun onBack(): Boolean {
        AnalyticsTracker.logEvent("map_preorder_back_click", tag = "SearchPlaceOnMapAnalytics")
        // Emitting null separates cancelling from onDone, which emits a place.
        chanOut.update { SearchPlaceOut(null) }
        return true
    }

    fun onViewAction(action : MapState) {
        when(action) {
            BackState.INSTANCE -> onBack()
            // Retrying a zone load updates the zone but never moves the selection.
            LoadZoneInfoAgainState.INSTANCE -> loadZoneInfo(findNearestPoint = false)
            ShowCurrentLocationState.INSTANCE -> {
                // The referral value comes from the first condition that matches: zone input,
                // pointIndexInOrder of -1, active order, and otherwise map_preorder. Only the
                // map_preorder case logs under a different tag.
                if (input.place?.zoneId != null) {
                    AnalyticsTracker.logEvent("my_geolocation_click",
                        AnalyticsTracker.buildBundle(
                            "referral" to "zone"),
                        tag = "MainScreenAnalytics")
                } else if (input.pointIndexInOrder == -1) {
                    AnalyticsTracker.logEvent("my_geolocation_click",
                        AnalyticsTracker.buildBundle(
                            "referral" to "my_address"),
                        tag = "MainScreenAnalytics")
                } else if (input.isActiveOrder) {
                    AnalyticsTracker.logEvent("my_geolocation_click",
                        AnalyticsTracker.buildBundle(
                            "referral" to "active_order"),
                        tag = "MainScreenAnalytics")
                } else {
                    AnalyticsTracker.logEvent("my_geolocation_click",
                        AnalyticsTracker.buildBundle(
                            "referral" to "map_preorder"),
                        tag = "SearchPlaceOnMapAnalytics")
                }

                // Logging happens before the location request whatever the request's outcome.
                onShowCurrentLocation()
            }
            OnDoneState.INSTANCE -> onDone()
            is SelectNewLocation -> getPlace(action.latLon)
            is OnSelectPlaceByMarker -> onSelectPlace(action.place, fromPicker = false)
            is OnSelectPlaceByPicker -> onSelectPlace(action.place, fromPicker = true)
        }
    }
}
