/*
 * Drives an address search screen: view actions arrive through onViewResult, typed text is
 * debounced into a search request, and each response is written into state channels that the view
 * reads. A shared version counter makes every search or nearby callback drop its result once a
 * newer request has been started. A selected place does one of three things: it opens the map
 * child when it has a zone, narrows the search to a street, or is emitted on chanOut. On attach
 * the component either loads places near input.place or runs an empty search whose results become
 * the search history. All lateinit channels, actions and holders must be assigned before
 * onAttached or any view result arrives.
 */
package ua.com.soltetec.components.search

import analytics.AnalyticsTracker
import app.mvi.CallTimer
import app.mvi.Channel2
import app.mvi.ChildComponent
import app.mvi.ExecutableAction
import app.mvi.StateHolder
import app.mvi.ViewLifecycleAdapter
import placesearch.DataLoadingState
import placesearch.PlaceSearchComponentAction
import placesearch.PlaceSearchInput
import placesearch.PlaceSearchOutput
import placesearch.RestoreMainState
import placesearch.SaveMainState
import placesearch.SearchResultState
import placesearch.SearchState
import placesearch.SearchAction
import placesearch.SearchViewResult
import app.ui.gps.SearchPlaceInput
import app.ui.gps.SearchPlaceOut
import ua.com.soltetec.api.places.GetPlacesNearbyRequest
import ua.com.soltetec.api.places.SearchRequest
import ua.com.soltetec.models.CitySelection
import ua.com.soltetec.models.CurrentLocation
import ua.com.soltetec.models.Search
import ua.com.soltetec.models.places.Place
import ua.com.soltetec.models.settings.Settings
import java.util.Locale

/**
 * The input supplies the place being edited, its placeIndex, totalPlaces and the flags copied into
 * the result state.
 */
class PlaceSearchComponent(private val input: PlaceSearchInput) : ViewLifecycleAdapter() {
    companion object {
        /** The search field shows [text], selected. */
        @JvmStatic
        fun updateWithText(text: String, state: SearchState): SearchState =
            state.copy(searchText = text, needToSelectText = true)

        /**
         * Only the city name goes into the search state; the city id used by requests is read from
         * stateCity when a request is built.
         */
        @JvmStatic
        fun withCitySelection(citySelection: CitySelection, state: SearchState): SearchState =
            state.copy(city = citySelection.city.name)

        /**
         * Copies the two input flags into the result state; onAttached calls it once, before the
         * first search.
         */
        @JvmStatic
        fun applySearchResult(component: PlaceSearchComponent, state: SearchResultState): SearchResultState =
            state.copy(
                showFavourites = component.input.showFavourites,
                isSelectionOnMapEnabled = component.input.isSelectionOnMapEnabled
            )

        /**
         * The history entries matching [query]: a case-insensitive substring test on nameOld or
         * name2, using the default locale. An empty query matches none.
         */
        @JvmStatic
        fun filterHistory(query: String, component: PlaceSearchComponent, cached: SearchResultState): SearchResultState =
            cached.copy(
                searchInHistory = if (query.isNotEmpty()) {
                    // Reads component.searchHistory, which stays empty until a successful
                    // empty-text search fills it. Each match is retagged with the history
                    // analytics type, e.g. query "main" matches nameOld "Main St".
                    component.searchHistory.filter { place ->
                        place.nameOld?.lowercase(Locale.getDefault())
                            ?.contains(query.lowercase(Locale.getDefault())) == true ||
                            place.name2?.lowercase(Locale.getDefault())
                                ?.contains(query.lowercase(Locale.getDefault())) == true
                    }.map { it.copy(searchAnalyticsType = SEARCH_HISTORY) }
                } else {
                    emptyList()
                }
            )

        /** The places near the given one, with the user's favourites. */
        @JvmStatic
        fun withNearbyFavourites(component: PlaceSearchComponent, search: Search, cached: SearchResultState): SearchResultState =
            cached.copy(
                searchData = component.addAnalyticsTypesToCopy(
                    search.copy(favorites = component.stateFavouritePlaces.value.toList())
                )
            )

        /**
         * The out argument is ignored; a fresh output is built from the place and
         * input.placeIndex.
         */
        @JvmStatic
        fun withSelectedPlace(place: Place, component: PlaceSearchComponent, out: PlaceSearchOutput): PlaceSearchOutput =
            PlaceSearchOutput(place, component.input.placeIndex)

        /** The place picked on the map, at the searched place's index. */
        @JvmStatic
        fun withMapOutPlace(out: SearchPlaceOut, component: PlaceSearchComponent, output: PlaceSearchOutput): PlaceSearchOutput =
            output.copy(place = out.place, placeIndex = component.input.placeIndex)
    }

    /**
     * Debounce in milliseconds for typed text; forced searches pass 0 instead.
     */
    private val delay = 500L
    /**
     * Incremented for each dispatched search and nearby request; a callback acts only if its
     * captured value still equals this counter. Example: request 3 is still pending when request 4
     * starts, so the response to 3 is dropped.
     */
    private var searchVersion = 0
    /**
     * Filled from search.search of a successful search made with empty text.
     */
    private var searchHistory = listOf<Place>()
    /**
     * Street context: while its action is CONTINUE, its searchPrefix is stripped from the query
     * and its payload is sent as the street id.
     */
    private var searchStreetPlace: Place? = null
    lateinit var chanComponentAction: Channel2<PlaceSearchComponentAction>
    lateinit var chanSearchResultVM: Channel2<SearchResultState>
    lateinit var chanDataLoadingStateVM: Channel2<DataLoadingState>
    lateinit var chanStateVM: Channel2<SearchState>
    lateinit var chanOut: Channel2<PlaceSearchOutput>
    lateinit var searchTimer: CallTimer
    lateinit var asyncSearch: ExecutableAction<SearchRequest.In, Search>
    lateinit var asyncNearbyRequest: ExecutableAction<GetPlacesNearbyRequest.In, Search>
    lateinit var childSearchPlaceOnMap: ChildComponent<SearchPlaceInput>
    lateinit var chanLocation: StateHolder<CurrentLocation>
    lateinit var stateCity: StateHolder<CitySelection>
    lateinit var stateSettings: StateHolder<Settings>
    lateinit var stateFavouritePlaces: StateHolder<Array<Place>>
    /**
     * Clears the street context once the text no longer starts with the trimmed prefix, e.g.
     * prefix "Main St" and text "Mai".
     */
    private fun checkStreet(searchString: String) {
        val prefix = searchStreetPlace?.searchPrefix?.trim()
        if (prefix != null) {
            if (!searchString.trim().startsWith(prefix)) {
                searchStreetPlace = null
            }
        }
    }

    /**
     * Result places are tagged history when the current state text is empty and search otherwise;
     * this reads chanStateVM at the moment of the call, not the text of the request.
     */
    private fun addAnalyticsTypesToCopy(search: Search): Search {
        return search.copy(
            search = search.search.map {
                it.copy(
                    searchAnalyticsType = if (chanStateVM.value.searchText.isEmpty()) SEARCH_HISTORY else SEARCH_PLACE
                )
            },
            nearby = search.nearby.map { it.copy(searchAnalyticsType = SEARCH_NEARBY) },
            favorites = search.favorites.map { it.copy(searchAnalyticsType = SEARCH_FAVOURITES) },
        )
    }

    /**
     * Opens the map child for input.place with totalPlaces - 1 as the third argument; no main
     * state is saved on this path.
     */
    private fun onGoToMap() {
        AnalyticsTracker.logEvent(PLACES_SEARCH_SELECT_ON_MAP_CLICK, null, LOGGER_ANALYTICS_SEARCH_ADDRESS)
        chanStateVM.update { it.copy(closeKeyboard = true) }
        val mapInput = SearchPlaceInput(
            input.place,
            input.placeIndex,
            input.totalPlaces - 1,
            isActiveOrder = input.isActiveOrder
        )
        childSearchPlaceOnMap.bind(mapInput)
    }

    private fun onInputText(text: String?) {
        checkStreet(text ?: "")
        search(text ?: "", false)
    }

    /**
     * A null place is ignored; the selection is logged only when the place carries an analytics
     * type.
     */
    private fun onSelectPlace(place: Place?) {
        if (place == null) return
        place.searchAnalyticsType?.let { type ->
            AnalyticsTracker.logEvent(
                PLACES_SEARCH_ADDRESS_SELECTED,
                AnalyticsTracker.buildBundle("type" to type),
                LOGGER_ANALYTICS_SEARCH_ADDRESS
            )
        }
        if (place.zoneId != null) {
            // select on map
            chanComponentAction.update { SaveMainState }
            val mapInput = SearchPlaceInput(
                place, input.placeIndex, input.totalPlaces - 1,
                isActiveOrder = input.isActiveOrder
            )
            childSearchPlaceOnMap.bind(mapInput)
        } else if (!place.isWithLocation && place.action == Place.PlaceAction.CONTINUE) {
            // continue the search within the selected street
            searchStreetPlace = place
            // Falls back from searchPrefix to nameOld to empty text.
            var searchText = place.searchPrefix ?: place.nameOld ?: ""
            // Appends ", " unless the trimmed text already ends with a comma: "Main St" becomes
            // "Main St, " and "Main St," is kept. The search is forced, so it runs without the
            // delay.
            searchText = if (searchText.trim().lastOrNull() != ',') "$searchText, " else searchText
            search(searchText, true)
        } else {
            // return result
            chanStateVM.update { it.copy(closeKeyboard = true) }
            // Any other place ends the search and is emitted with input.placeIndex.
            chanOut.update { withSelectedPlace(place, this, it) }
        }
    }

    fun onViewResult(viewResult: SearchViewResult) {
        when (viewResult.action) {
            SearchAction.BACK -> onBack()
            // Reruns the current text at once.
            SearchAction.TRY_AGAIN -> search(chanStateVM.value.searchText, true)
            SearchAction.INPUT_SEARCH_TEXT -> onInputText(viewResult.data as? String)
            SearchAction.SELECT_PLACE -> onSelectPlace(viewResult.data as? Place)
            SearchAction.GO_TO_MAP -> onGoToMap()
            // Re-emits the current result state unchanged.
            SearchAction.RETAKE_SEARCH_RESULT -> chanSearchResultVM.update { it }
        }
    }

    private fun search(searchString: String, force: Boolean) {
        // The history filter is applied at once, before any request; texts of one or two
        // characters stop here with no loading state and no request, while empty text and three or
        // more characters go on.
        chanSearchResultVM.update { filterHistory(searchString, this, it) }
        if (searchString.length in 1..2) return
        chanDataLoadingStateVM.update { DataLoadingState.IN_PROGRESS }
        val place = input.place
        // input.place becomes the street context only when none is set; it is used as a street
        // only if its action is CONTINUE.
        searchStreetPlace = if (place != null && searchStreetPlace == null) place else searchStreetPlace
        chanStateVM.update {
            it.copy(
                searchText = searchString,
                city = stateCity.value.city.name,
                needToSelectText = force,
                updateText = false,
                closeKeyboard = false
            )
        }
        // The version is taken inside the timer callback, so only callbacks that actually run
        // consume a number.
        val delayValue = if (force) 0L else delay
        searchTimer.startCallback(delayValue) {
            val version = ++searchVersion
            val sendSearch = searchStreetPlace?.action == Place.PlaceAction.CONTINUE
            val streetName = searchStreetPlace?.searchPrefix
            // Example: prefix "Main St" and text "Main St, 5" give the request text ", 5".
            val requestSearchText = if (sendSearch && streetName != null) {
                searchString.trim().removePrefix(streetName.trim())
            } else {
                searchString
            }
            // An empty street id is sent whenever no street search is continuing.
            val streetId = if (sendSearch) {
                searchStreetPlace?.payload ?: ""
            } else {
                ""
            }
            asyncSearch.execute(
                SearchRequest.In(
                    requestSearchText,
                    streetId,
                    chanLocation.value.location,
                    stateSettings.value.language.code,
                    stateCity.value.city.id
                )
            ) { error, search ->
                // ignore responses of outdated requests
                if (version == searchVersion) {
                    // Failure clears the results and reports the error state; the stale-version
                    // check above runs first.
                    if (error != null || search == null) {
                        chanSearchResultVM.update { it.copy(searchData = Search.EMPTY) }
                        chanDataLoadingStateVM.update { DataLoadingState.LOADED_WITH_ERROR }
                    } else {
                        // Only an empty-text search refreshes the history.
                        if (searchString.isEmpty()) {
                            searchHistory = search.search
                        }
                        // For texts of two characters or fewer (here only empty text), nearby and
                        // favourite lists are kept but the search list is cleared. With empty text
                        // this history filter lists every entry that has nameOld or name2, unlike
                        // filterHistory, which returns none.
                        chanSearchResultVM.update { viewModel ->
                            viewModel.copy(
                                searchData = addAnalyticsTypesToCopy(
                                    if (searchString.length > 2) search else search.copy(search = emptyList())
                                ),
                                searchInHistory = searchHistory.filter { place ->
                                    place.nameOld?.lowercase(Locale.getDefault())
                                        ?.contains(searchString.lowercase(Locale.getDefault())) == true ||
                                        place.name2?.lowercase(Locale.getDefault())
                                            ?.contains(searchString.lowercase(Locale.getDefault())) == true
                                }.map { it.copy(searchAnalyticsType = SEARCH_HISTORY) }
                            )
                        }
                        chanDataLoadingStateVM.update { DataLoadingState.LOADED }
                    }
                }
            }
        }
    }

    /**
     * Runs without a debounce and shares searchVersion, so a later typed search makes this
     * response stale.
     */
    private fun showNearby(place: Place) {
        chanDataLoadingStateVM.update { DataLoadingState.IN_PROGRESS }
        val version = ++searchVersion
        asyncNearbyRequest.execute(
            GetPlacesNearbyRequest.In(
                place.latLon.latitude,
                place.latLon.longitude,
                stateSettings.value.language
            )
        ) { error, search ->
            if (version != searchVersion) return@execute
            if (error != null || search == null) {
                chanSearchResultVM.update { it.copy(searchData = Search.EMPTY) }
                chanDataLoadingStateVM.update { DataLoadingState.LOADED_WITH_ERROR }
            } else {
                // Favourites come from stateFavouritePlaces at response time, and analytics types
                // are added to every list.
                chanSearchResultVM.update { withNearbyFavourites(this, search, it) }
                // updateText with needToSelectText makes the view show the text that onAttached
                // set, selected.
                chanStateVM.update { it.copy(needToSelectText = true, updateText = true) }
                chanDataLoadingStateVM.update { DataLoadingState.LOADED }
            }
        }
    }

    /**
     * Emits an empty output and always reports the back press as handled.
     */
    override fun onBack(): Boolean {
        chanStateVM.update { it.copy(closeKeyboard = true) }
        chanOut.update { PlaceSearchOutput() }
        return true
    }

    /**
     * The place name is written before the result flags are applied, so the first view state
     * already shows it.
     */
    override fun onAttached() {
        super.onAttached()
        input.place?.getAddressNameFavouritesLast()?.let { name ->
            chanStateVM.update { updateWithText(name, it) }
        }
        chanSearchResultVM.update { applySearchResult(this, it) }
        // A place equal to an empty Place, ignoring favourites, counts as absent and leads to the
        // initial empty search.
        val place = input.place?.takeIf { !it.equalsIgnoreFavourites(Place()) }
        if (place != null) {
            showNearby(place)
        } else {
            search("", true)
        }
    }

    fun onCityChanged(citySelection: CitySelection) {
        chanStateVM.update { withCitySelection(citySelection, it) }
    }

    fun onSearchPlaceOnMapOut(out: SearchPlaceOut) {
        // The child is unbound before the result is handled; a null place or one equal to an empty
        // Place sends RestoreMainState instead of an output.
        childSearchPlaceOnMap.unbind()
        if (out.place != null && out.place.takeIf { it != Place() } != null) {
            chanOut.update { withMapOutPlace(out, this, it) }
        } else {
            chanComponentAction.update { RestoreMainState }
        }
    }
}

/**
 * Analytics type values stored in searchAnalyticsType and logged under the "type" key on
 * selection.
 */
private const val SEARCH_HISTORY = "history"
private const val SEARCH_PLACE = "search"
private const val SEARCH_NEARBY = "nearby"
private const val SEARCH_FAVOURITES = "favorites"
/**
 * Logger name passed as the third argument to every logEvent call in this component.
 */
const val LOGGER_ANALYTICS_SEARCH_ADDRESS = "SearchAddressAnalytics"
const val PLACES_SEARCH_ADDRESS_SELECTED = "places_search_address_selected"
const val PLACES_SEARCH_SELECT_ON_MAP_CLICK = "places_search_select_on_map_click"
