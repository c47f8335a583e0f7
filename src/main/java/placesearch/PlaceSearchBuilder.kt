/*
 * Builds the place search screen by inflating a PlaceSearchView and creating a
 * PlaceSearchComponent. The two are wired through named channels on a StateNode. createComponent
 * links the component to shared root channels for location, favourite places, city and settings.
 * It also gives the component async requests for text and nearby search, a child place-on-map
 * binder and a timer. registerDefaults seeds every local channel. inflateView then connects the
 * view to the component in both directions. Each PlaceSearchFunctionRef index selects which method
 * receives a channel's values.
 */
package placesearch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.ui.gps.SearchPlaceOnMapFactory
import app.ui.gps.SearchPlaceOut
import ua.com.soltetec.api.places.GetPlacesNearbyRequest
import ua.com.soltetec.api.places.SearchRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.components.search.PlaceSearchComponent
import ua.com.soltetec.components.search.PlaceSearchView

class PlaceSearchBuilder : InflatingViewFactory<Any>(PlaceSearchView::class) {

    override fun createComponent(scope: StateNode, input: Any): ViewLifecycleAdapter {
        // The input must be a PlaceSearchInput, or the cast throws.
        val searchInput = input as PlaceSearchInput
        val placeSearchComponent = PlaceSearchComponent(searchInput)
        placeSearchComponent.chanOut = scope.bindChannel(searchOutKey, null)
        placeSearchComponent.chanLocation = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_location", null)
        placeSearchComponent.stateFavouritePlaces = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_channel_favourite_places", null)
        // City changes are pushed to the component's onCityChanged through index 0.
        placeSearchComponent.stateCity = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER}_city", PlaceSearchFunctionRef(placeSearchComponent, 0))
        placeSearchComponent.stateSettings = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_settings", null)
        // Both requests are wrapped by the scope, so the component runs them through it rather
        // than calling them directly.
        placeSearchComponent.asyncSearch = scope.wrapExecutor(SearchRequest())
        placeSearchComponent.asyncNearbyRequest = scope.wrapExecutor(GetPlacesNearbyRequest())
        placeSearchComponent.childSearchPlaceOnMap = scope.createBinder(SearchPlaceOnMapFactory())
        // The child map picker's result comes back on its OUT_KEY channel and goes to
        // onSearchPlaceOnMapOut through index 1.
        scope.bindChannel(SearchPlaceOnMapFactory.OUT_KEY, PlaceSearchFunctionRef(placeSearchComponent, 1))
        placeSearchComponent.searchTimer = scope.createTimer()
        return placeSearchComponent
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel<SearchViewResult?>(SearchViewResult(), viewResultKey)
        // Starting search state: two empty strings and all three flags false.
        provider.defineChannel<SearchState?>(SearchState("", "", false, false, false), dataVmKey)
        provider.defineChannel<SearchResultState?>(SearchResultState(null, emptyList(), true, true), searchResultVmKey)
        provider.defineChannel<DataLoadingState?>(DataLoadingState(false, false), dataLoadingStateVmKey)
        // SaveMainState is the first component action the view receives once it binds to this
        // channel.
        provider.defineChannel<PlaceSearchComponentAction?>(SaveMainState, componentActionKey)
        // Seeds the map picker's output with a null place, so the first value on that channel
        // carries no place.
        provider.defineChannel<SearchPlaceOut?>(SearchPlaceOut(null), SearchPlaceOnMapFactory.OUT_KEY)
    }

    override fun inflateView(scope: StateNode, component: ViewLifecycleAdapter, inflater: LayoutInflater, container: ViewGroup): View {
        // Not attached to the container here; the caller decides where the view goes.
        val placeSearchView = inflater.inflate(R.layout.component_search, container, false) as PlaceSearchView
        (component as? PlaceSearchComponent)?.let { comp ->
            placeSearchView.chanViewResult = scope.bindChannel(viewResultKey, PlaceSearchFunctionRef(comp, 2))
            comp.chanStateVM = scope.bindChannel(dataVmKey, PlaceSearchFunctionRef(placeSearchView, 3))
            comp.chanComponentAction = scope.bindChannel(componentActionKey, PlaceSearchFunctionRef(placeSearchView, 4))
            comp.chanSearchResultVM = scope.bindChannel(searchResultVmKey, PlaceSearchFunctionRef(placeSearchView, 5))
            comp.chanDataLoadingStateVM = scope.bindChannel(dataLoadingStateVmKey, PlaceSearchFunctionRef(placeSearchView, 6))
            // Activity results reach the view's voice-search handling through index 7.
            scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_onActivityResult", PlaceSearchFunctionRef(placeSearchView, 7))
        }
        return placeSearchView
    }

    /**
     * Keys are prefixed with this class's name, so each screen's channels stay separate in a
     * shared scope.
     */
    companion object {
        @JvmField
        val dataVmKey: String = "${PlaceSearchBuilder::class.java.getName()}_data_vm"

        @JvmField
        val searchResultVmKey: String = "${PlaceSearchBuilder::class.java.getName()}_search_result_vm"

        @JvmField
        val dataLoadingStateVmKey: String = "${PlaceSearchBuilder::class.java.getName()}_data_loading_state_vm"

        @JvmField
        val viewResultKey: String = "${PlaceSearchBuilder::class.java.getName()}_view_result"

        @JvmField
        val componentActionKey: String = "${PlaceSearchBuilder::class.java.getName()}_component_action"

        @JvmField
        val searchOutKey: String = "${PlaceSearchBuilder::class.java.getName()}_search_out"
    }
}
