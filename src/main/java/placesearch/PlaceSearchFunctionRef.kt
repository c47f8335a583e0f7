/*
 * Adapts a channel callback to one method call on the place search component or its view, chosen
 * by dispatchIndex. Indices 0 to 2 feed the component city changes, the map picker's place and
 * view results. Indices 3 to 6 feed the view search state, component actions, search results and
 * loading state. Any other index treats the value as an activity result and handles voice search.
 * A mismatched index and value type throws ClassCastException at the cast.
 */
package placesearch

import android.app.Activity
import app.neworder.ComponentActionFunction
import app.core3.ActivityResult2
import app.ui.gps.SearchPlaceOut
import ua.com.soltetec.components.search.PlaceSearchComponent
import ua.com.soltetec.components.search.PlaceSearchView
import ua.com.soltetec.models.CitySelection

internal class PlaceSearchFunctionRef(
    private val receiver: Any?,
    private val dispatchIndex: Int,
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (dispatchIndex) {
            0 -> {
                val city = p1 as CitySelection
                (receiver as PlaceSearchComponent).onCityChanged(city)
            }
            1 -> {
                val place = p1 as SearchPlaceOut
                (receiver as PlaceSearchComponent).onSearchPlaceOnMapOut(place)
            }
            2 -> {
                val result = p1 as SearchViewResult
                (receiver as PlaceSearchComponent).onViewResult(result)
            }
            3 -> {
                val state = p1 as SearchState
                (receiver as PlaceSearchView).renderState(state)
            }
            4 -> {
                val componentAction = p1 as PlaceSearchComponentAction
                (receiver as PlaceSearchView).handleAction(componentAction)
            }
            5 -> {
                val searchResultState = p1 as SearchResultState
                (receiver as PlaceSearchView).showSearchResult(searchResultState)
            }
            6 -> {
                val dataState = p1 as DataLoadingState
                (receiver as PlaceSearchView).showLoadingState(dataState)
            }
            else -> {
                // Index 7 lands here, as does any index not listed above.
                val activityResult = p1 as ActivityResult2
                val searchView = receiver as PlaceSearchView
                // Speech recognition result: pass the phrases on and put the first one into the search field
                if (activityResult.resultCode == Activity.RESULT_OK && activityResult.requestCode == searchView.voiceRequestCode) {
                    // A missing extra or null data produces no update.
                    activityResult.data?.getStringArrayListExtra("android.speech.extra.RESULTS")?.let { results ->
                        if (results.isNotEmpty()) {
                            searchView.chanViewResult.update(ComponentActionFunction(results, 24))
                            // With results ["main street", "main st"], the full list is sent to
                            // the component above, and "main street" fills the search field.
                            searchView.setSearchText(results[0], false)
                        }
                    }
                }
            }
        }
    }
}
