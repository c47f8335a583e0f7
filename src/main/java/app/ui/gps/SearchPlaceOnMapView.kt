/*
 * Shows SelectZoneContent over a ZonePlacePickerMapView and keeps the map in step with a
 * ViewModel2. render diffs zone polygons, their point markers and recommended-point markers
 * against the model, then focuses the camera on the current location, either at once or after the
 * bottom sheet finishes resizing. The view model, markerMoves and markerFocusInProgress are
 * Compose state, so changing them recomposes Content. map and chanViewAction must be assigned
 * before onCreate, Content or render run; every user action leaves through onPlaceSelected to
 * chanViewAction.
 */
package app.ui.gps

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.toArgb
import app.compose.alert.LifecycleComposeView
import app.map.PolygonAdapter
import app.mvi.ChanViewAction
import app.theme.AppColor
import app.util.AlertLayout
import app.widgets.ActivityHost
import com.ua.soltetec.services.map.components.Marker
import ua.com.soltetec.client.R
import ua.com.soltetec.components.search.map.ZonePlacePickerMapView
import ua.com.soltetec.models.CurrentLocation
import ua.com.soltetec.models.places.Place

class SearchPlaceOnMapView(context: Context) : LifecycleComposeView(context), ActivityHost {
    /**
     * Cast to ZonePlacePickerMapView in render and Content, and to View for the composable.
     */
    lateinit var map: MapController
    /**
     * Receives every action sent through onPlaceSelected; lateinit, so an action before assignment
     * throws.
     */
    lateinit var chanViewAction: ChanViewAction<Any>
    /**
     * Last location the camera was sent to; render skips a location equal to it, and
     * MapReadyCallback clears it.
     */
    var currentLocation: CurrentPlaceLocation? = null
    /**
     * Assigning it at the end of render recomposes Content with the new model.
     */
    private var viewModel: ViewModel2 by mutableStateOf(ViewModel2())
    internal var markerMoves: Boolean by mutableStateOf(false)
    /**
     * True from the start of a camera focus until moveCamera's completion callback; shown through
     * isReady.
     */
    private var markerFocusInProgress: Boolean by mutableStateOf(false)
    /**
     * Kind 0, so back, show-current-location and marker selections all reach chanViewAction.
     */
    val onPlaceSelected =
        ActionCallback(
            this,
            0
        )

    @Composable
    override fun Content() {
        AlertLayout {
            SelectZoneContent(
                viewModel = viewModel,
                view = map as? View,
                isOk = markerMoves,
                isReady = viewModel.loadingPlace || markerFocusInProgress,
                onViewAction = onPlaceSelected,
                onShowCurrentLocation = { onPlaceSelected.invoke(ShowCurrentLocationState.INSTANCE) },
                // Once the sheet has its new size, the map centres the shown location again and the marker focus ends.
                animBottomSheetSizeFinished = {
                    currentLocation?.let { (map as ZonePlacePickerMapView).moveCamera(it.location, it.markerZoom) { markerFocusInProgress = false } }
                }
            )
        }
    }

    /**
     * oldViewModel is used only to compare the selected zone's point count.
     */
    fun render(viewModel: ViewModel2, oldViewModel: ViewModel2) {
        (map as ZonePlacePickerMapView).apply {
            // Compared with each marker's Place.latLon to pick the selected icon.
            val selectedLocation = viewModel.currentLocation?.location
            if (viewModel.zones.isNotEmpty()) {
                // Matched zones are removed from this copy, so what remains after the loop are
                // zones not yet drawn; e.g. map A,B and model A,C updates A, removes B and draws
                // C.
                val zonesToDisplay = viewModel.zones.toMutableList()
                // An explicit iterator lets unmatched zones leave zoneOverlays during the loop.
                val zonesIterator = zoneOverlays.entries.iterator()
                while (zonesIterator.hasNext()) {
                    val zone = zonesIterator.next()
                    val viewZone =
                        zonesToDisplay.firstOrNull { zone.key == it.id }
                    if (viewZone != null) {
                        zone.setValue(
                            when {
                                // The model gained points the map lacks, so all markers are built
                                // fresh.
                                viewZone.points.isNotEmpty() && zone.value.points.isEmpty() -> {
                                    val points = linkedMapOf<Place, Marker>()
                                    updateMarkers(
                                        points,
                                        viewZone.points,
                                        selectedLocation,
                                        R.drawable.ic_circle_marker
                                    )
                                    zone.value.copy(points = points)
                                }
                                // The model has no points now, so every marker leaves the map.
                                viewZone.points.isEmpty() && zone.value.points.isNotEmpty() -> {
                                    zone.value.points.forEach {
                                        it.value.remove()
                                    }
                                    zone.value.copy(points = emptyMap())
                                }
                                else -> {
                                    // Points are synced with the model, then the icons are
                                    // refreshed to mark the selected location.
                                    val points = linkedMapOf<Place, Marker>()
                                    points.putAll(zone.value.points)
                                    updateMarkers(
                                        points,
                                        viewZone.points,
                                        selectedLocation,
                                        R.drawable.ic_circle_marker
                                    )
                                    // The result of mapValues is not kept; the call runs
                                    // setVectorIcon on each marker.
                                    points.mapValues {
                                        it.value.setVectorIcon(
                                            context,
                                            if (it.key.latLon == selectedLocation)
                                                R.drawable.ic_circle_marker_selected
                                            else
                                                R.drawable.ic_circle_marker
                                        )
                                    }
                                    zone.value.copy(points = points)
                                }
                            }
                        )
                        zonesToDisplay.remove(viewZone)
                    } else {
                        // A zone gone from the model loses its markers and polygon, then its
                        // entry.
                        zone.value.points.values.forEach { it.remove() }
                        (zone.value.polygon as PolygonAdapter).removeFromMap()
                        zonesIterator.remove()
                    }
                }
                // A new zone is recorded only when mapWrapper is set and a polygon comes back;
                // otherwise it isn't stored and is tried again on the next render.
                zonesToDisplay.forEach { viewZone ->
                    try {
                        mapWrapper?.apply {
                            buildCameraUpdate(
                                AppColor.primaryColorOfTheme.copy(0.1f).toArgb(),
                                AppColor.primaryColorOfTheme.toArgb(),
                                viewZone.polygonCoordinates
                            )?.let { polygon ->
                                zoneOverlays[viewZone.id] = ZoneOnMapInfo(
                                    polygon,
                                    linkedMapOf<Place, Marker>().also { points ->
                                        updateMarkers(
                                            points,
                                            viewZone.points,
                                            selectedLocation,
                                            R.drawable.ic_circle_marker
                                        )
                                    }
                                )
                            }
                        }
                    } catch (e: Exception) {
                        // a zone that can't be drawn is skipped
                    }
                }
            } else {
                // An empty zone list removes every overlay and marker.
                zoneOverlays.forEach { zone ->
                    zone.value.points.values.forEach { it.remove() }
                    (zone.value.polygon as PolygonAdapter).removeFromMap()
                }
                zoneOverlays.clear()
            }
            // Recommended points keep a separate marker map with the default icon and are synced
            // on every render, with or without zones.
            placeMarkers.apply {
                updateMarkers(
                    this,
                    viewModel.recommendedPoints,
                    selectedLocation,
                    R.drawable.ic_circle_marker_def
                )
            }
        }
        // Camera focus waits until neither place nor zone is loading.
        if (!viewModel.loadingPlace && !viewModel.loadingZone) {
            // an already focused location is not focused again
            viewModel.currentLocation?.takeIf { it.location != currentLocation?.location }?.let { current ->
                val selectedZone = viewModel.selectedZone
                when {
                    // When the selected zone's point count changed, e.g. 3 before and 5 now, or no
                    // zone selected before, the camera isn't moved here;
                    // animBottomSheetSizeFinished in Content moves it and ends the focus.
                    selectedZone != null && selectedZone.points.size != oldViewModel.selectedZone?.points?.size -> {
                        currentLocation = current
                        markerFocusInProgress = true
                    }
                    else -> {
                        currentLocation = current
                        markerFocusInProgress = true
                        (map as ZonePlacePickerMapView).moveCamera(
                            current.location,
                            current.markerZoom
                        ) { markerFocusInProgress = false }
                    }
                }
            }
        }
        // Set last, so Content recomposes only after overlays and focus state are updated.
        this.viewModel = viewModel
    }

    /**
     * Marker clicks go through a kind-1 ActionCallback, which wraps the Place as
     * OnSelectPlaceByMarker.
     */
    override fun onCreate() {
        map.apply {
            setOnMarkerClick(ActionCallback(this@SearchPlaceOnMapView, 1))
            setListener(MapListenerAdapter(this@SearchPlaceOnMapView))
        }
    }

    /**
     * Back is always consumed and sent as BackState through the action channel.
     */
    override fun onBack(): Boolean {
        onPlaceSelected.invoke(BackState.INSTANCE)
        return true
    }

    companion object : SearchPlaceOnMapComposables()
}
