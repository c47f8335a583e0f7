/*
 * Drives a chat map screen that either shows a location handed in through In or lets the user pick
 * a point to send. It turns map view actions into ViewModel updates on chanViewModel and results
 * on chanOut. onAttached chooses the starting camera, and OnNewLocation keeps the last picked
 * point in currentLocation. Locating the user goes through LocationExecutor.deliverLocation, whose
 * callbacks either move the camera or bind alerts into childCustomAlert; onCustomAlertOut unbinds
 * them. Every lateinit field must be set before onAttached, and the channel fields must be
 * Channel2 instances, or the casts throw ClassCastException.
 */
package ua.com.soltetec.components.orders.accepted.chat.location

import app.orders.alerts.LocationPermissionHelper.Companion.createFineAccessAlert as customAlertFineAccess
import app.orders.alerts.LocationPermissionHelper.Companion.createLocationOffAlert as customAlertLocationOff
import analytics.AnalyticsTracker
import app.map.ui.ViewAction
import app.map.ui.FilterOption
import app.map.ui.In
import app.map.ui.OnNewLocation
import app.map.ui.Out
import app.map.ui.ShowCurrentLocation
import app.map.ui.SortOption
import app.map.ui.ViewModel
import customalert.Out as AlertOut
import app.map2.LatLon
import app.map.ui2.ChatLocationMapView2
import app.mvi.Channel2 as ChanImpl
import app.mvi.ChanViewAction
import app.mvi.ChildComponent
import app.mvi.ViewBinder as ChildComponentImpl
import app.mvi.StateHolder
import app.mvi.ViewLifecycleAdapter
import ua.com.soltetec.components.orders.accepted.chat.location.map.ChatLocationMapView
import ua.com.soltetec.executors.LocationExecutor
import ua.com.soltetec.models.CitySelection
import ua.com.soltetec.models.CurrentLocation

class ChatLocationComponent(
    private val input: In
) : ViewLifecycleAdapter() {

    /**
     * Only OnNewLocation carries data; the other three actions are objects matched by equality,
     * routed to back, locate-me and send respectively.
     */
    fun onViewAction(action: ViewAction) {
        when (action) {
            SortOption -> onBack()
            ShowCurrentLocation -> onShowCurrentLocation()
            FilterOption -> onSendGeo()
            is OnNewLocation -> onNewLocation(action.latLon)
        }
    }

    lateinit var stateLocation: StateHolder<Any>

    lateinit var locationExecutor: LocationExecutor

    lateinit var stateCity: ChanViewAction<Any>

    lateinit var childCustomAlert: ChildComponent<Any?>

    lateinit var chanOut: ChanViewAction<Any>

    lateinit var chanViewModel: ChanViewAction<Any>

    lateinit var map: ChatLocationMapView2

    override fun onAttached() {
        // Analytics here and in the other handlers is logged only when input.location is null.
        if (input.location == null) {
            AnalyticsTracker.logEvent("chat_map_view")
        }

        onCurrentLocationUpdate((stateLocation as ChanImpl<CurrentLocation>).value)

        // Priority: the input location at zoom 17 without selection, else a non-zero device
        // location at zoom 17 with selection, else the selected city at zoom 10. In the first case
        // currentLocation is left untouched, so on a first attach it stays null.
        when {
            input.location != null ->
                (chanViewModel as ChanImpl<ViewModel>).update { withInputLocation(this, it) }

            (stateLocation as ChanImpl<CurrentLocation>).value.location.isNotZero -> {
                currentLocation = (stateLocation as ChanImpl<CurrentLocation>).value.location
                (chanViewModel as ChanImpl<ViewModel>).update { withCurrentLocation(this, it) }
            }

            else -> {
                currentLocation = (stateCity as ChanImpl<CitySelection>).value.city.latLon()
                (chanViewModel as ChanImpl<ViewModel>).update { withCityLocation(this, it) }
            }
        }
    }

    /**
     * This is the point that FilterOption sends; onAttached sets it and every OnNewLocation
     * overwrites it.
     */
    private var currentLocation: LatLon? = null

    /**
     * Emits Out(null) so the receiver gets no location, and returns true to mark back as handled.
     */
    override fun onBack(): Boolean {
        if (input.location == null) {
            AnalyticsTracker.logEvent("chat_geo_back_click")
        }
        (chanOut as ChanImpl<Out>).update { clearCurrentLocation(it) }
        return true
    }

    fun onCurrentLocationUpdate(currentLocation: CurrentLocation) {
        (chanViewModel as ChanImpl<ViewModel>).update { withCurrentLocation(currentLocation, it) }
        // The map's my-location layer is enabled only when location is both enabled and permitted.
        map.setMyLocationEnabled(currentLocation.enabled && currentLocation.permissionsGranted)
    }

    fun onCustomAlertOut(out: AlertOut) {
        (childCustomAlert as ChildComponentImpl<Any?>).unbind()
        when (out.actionId) {
            3003 -> {
                (locationExecutor as LocationExecutor).openAppSettings()
            }

            3004 -> {
                (locationExecutor as LocationExecutor).openAppSettings()
            }

            else -> Unit
        }
    }

    private fun onNewLocation(latLon: LatLon) {
        currentLocation = latLon
    }

    private fun onSendGeo() {
        // With a handed-in location there is nothing to send, so this behaves like back and emits
        // Out(null).
        if (input.location != null) {
            onBack()
            return
        }
        AnalyticsTracker.logEvent("chat_send_geo")
        (chanOut as ChanImpl<Out>).update { withCurrentLocation(it, this) }
    }

    private fun onShowCurrentLocation() {
        if (input.location == null) {
            AnalyticsTracker.logEvent("chat_geo_my_location_click")
            AnalyticsTracker.logEvent(
                "my_geolocation_click",
                AnalyticsTracker.buildBundle("referral" to "chat"),
                tag = "MainScreenAnalytics"
            )
        }
        (locationExecutor as LocationExecutor).deliverLocation(
            { moveMapToLocation(this, it) },
            { moveCameraToLocation(this, it) },
            { noOpUnit() },
            { showLocationPermissionAlert(this) },
            { showLocationServiceAlert(this) }
        )
    }

    companion object {
        private fun withInputLocation(component: ChatLocationComponent, it: ViewModel): ViewModel =
            it.copy(
                initLocation = component.input.location,
                initMapZoom = 17.0f,
                isLocationSelect = false,
            )

        private fun noOpUnit() = Unit

        /**
         * Three withCurrentLocation overloads exist, and the argument types pick which one runs:
         * component with ViewModel, Out with component, or CurrentLocation with ViewModel.
         */
        private fun withCurrentLocation(
            component: ChatLocationComponent,
            it: ViewModel
        ): ViewModel = it.copy(
            isLocationSelect = true,
            initLocation = (component.stateLocation as ChanImpl<CurrentLocation>).value.location,
            initMapZoom = 17.0f
        )

        private fun withCurrentLocation(
            it: Out,
            component: ChatLocationComponent,
        ): Out {
            // The previous Out is ignored; the result holds only currentLocation, which may be
            // null.
            return Out(component.currentLocation)
        }

        private fun clearCurrentLocation(it: Out): Out {
            return Out(null)
        }

        private fun withCityLocation(
            component: ChatLocationComponent,
            it: ViewModel
        ): ViewModel = it.copy(
            isLocationSelect = true,
            initLocation = (component.stateCity as ChanImpl<CitySelection>).value.city.latLon(),
            initMapZoom = 10.0f
        )

        private fun withCurrentLocation(
            it: CurrentLocation,
            it2: ViewModel
        ): ViewModel = it2.copy(
            currentLocationState = it.state
        )

        private fun showLocationPermissionAlert(component: ChatLocationComponent) {
            (component.childCustomAlert as ChildComponentImpl<Any?>).bind(customAlertLocationOff())
        }

        private fun moveCameraToLocation(
            component: ChatLocationComponent,
            latLon: LatLon,
        ) {
            val cameraPosition = component.map.cameraPosition
            // When the camera already sits on the device location, moving it would change nothing,
            // so fine permission is requested instead, and the fine-access alert is bound if
            // requestFinePermission returns false.
            if (CurrentLocation.theSameWithMapLocation(latLon, cameraPosition)) {
                if (!(component.locationExecutor as LocationExecutor).requestFinePermission()) {
                    (component.childCustomAlert as ChildComponentImpl<Any?>).bind(customAlertFineAccess())
                }
            } else {
                (component.map as ChatLocationMapView).moveCamera(latLon, 17f)
            }
        }

        private fun showLocationServiceAlert(
            component: ChatLocationComponent,
        ) {
            // A true result from checkAndRequestPermissions ends here without binding any alert.
            if ((component.locationExecutor as LocationExecutor).checkAndRequestPermissions()) return
            (component.childCustomAlert as ChildComponentImpl<Any?>).bind(customAlertLocationOff())
        }

        private fun moveMapToLocation(
            component: ChatLocationComponent,
            latLon: LatLon,
        ) {
            (component.map as ChatLocationMapView).moveCamera(latLon, 17f)
        }
    }

}
