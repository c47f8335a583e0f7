/*
 * Builds the map place-search screen. createComponent makes a SearchPlaceOnMapComponent from a
 * SearchPlaceInput and wires its channels, executors and child alert from the scope.
 * registerDefaults seeds the view-model, view-action and alert channels and registers the map as a
 * service. createView builds SearchPlaceOnMapView and hands the same map to both the view and the
 * component. View-model changes re-render the view with the new and old values, and view actions
 * go back to the component.
 */
package app.ui.gps

import android.content.Context
import android.view.View
import ua.com.soltetec.executors.LocationExecutor
import app.mvi.StateNode
import app.mvi.ViewFactory
import app.mvi.ViewLifecycleAdapter
import customalert.CustomAlertFactory
import customalert.Out
import ua.com.soltetec.api.places.GeocodeRequest
import ua.com.soltetec.api.places.GetZoneByIdRequest
import ua.com.soltetec.components.search.map.SearchPlaceOnMapComponent
import ua.com.soltetec.components.search.map.ZonePlacePickerMapView
import ua.com.soltetec.models.CurrentLocation

class SearchPlaceOnMapFactory : ViewFactory<Any?>(SearchPlaceOnMapView::class) {
    override fun createComponent(scope: StateNode, input: Any?): ViewLifecycleAdapter {
        // The input must be a SearchPlaceInput; any other value throws a ClassCastException here.
        val searchInput = input as SearchPlaceInput
        val component = SearchPlaceOnMapComponent(searchInput).apply {
            this.chanOut = scope.bindChannel(OUT_KEY, null)
            // Location updates arriving on this channel go straight to the component.
            this.stateLocation = scope.bindChannel<Any>("STATIC_PREFIX_ROOT_BUILDER_location") {
                onCurrentLocationUpdate(it as CurrentLocation)
            }
            this.stateCity = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER}_city", null)
            asyncGetZoneById = scope.wrapExecutor(GetZoneByIdRequest())
            asyncGetPlaceLatLon = scope.wrapExecutor(GeocodeRequest())
            locationExecutor = scope.getService(LocationExecutor::class)
            childCustomAlert = scope.createBinder(CustomAlertFactory(SearchPlaceOnMapComponent::class.java.name))
        }
        // Alert output reaches the component through SearchPlaceLambda with type 0, which filters
        // it by component id.
        scope.bindChannel(CustomAlertFactory.outKey, SearchPlaceLambda(component, 0))
        return component
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel(ViewModel2(), VIEW_MODEL_KEY)
        provider.defineChannel(BackState.INSTANCE, VIEW_ACTION_KEY)
        val s = CustomAlertFactory.outKey
        provider.defineChannel(Out(), s)
        // The map is built here with the scope's Context and is later looked up in createView as a
        // MapController.
        provider.registerService(MapController::class, ZonePlacePickerMapView(scope.getService(Context::class)))
    }

    override fun createView(
        scope: StateNode,
        adapter: ViewLifecycleAdapter,
        context: Context
    ): View {
        val component = adapter as SearchPlaceOnMapComponent
        val view = SearchPlaceOnMapView(context).apply {
            val map = scope.getService(MapController::class)
            this.map = map
            // The view and the component share one map instance, so camera moves made through the
            // component show in this view.
            component.map = map
        }
        component.apply {
            chanViewModel = scope.observeChannel(VIEW_MODEL_KEY) { old, new ->
                view.render(new, old)
            }
        }
        view.apply {
            chanViewAction = scope.bindChannel<MapState>(VIEW_ACTION_KEY) { component.onViewAction(it) }
        }
        return view
    }

    companion object {
        val VIEW_MODEL_KEY = "${SearchPlaceOnMapFactory::class.java.name}_view_model"
        val VIEW_ACTION_KEY = "${SearchPlaceOnMapFactory::class.java.name}_view_action"
        val OUT_KEY = "${SearchPlaceOnMapFactory::class.java.name}_out"
    }

}
