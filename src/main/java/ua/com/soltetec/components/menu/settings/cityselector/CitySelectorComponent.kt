/*
 * Drives a city-picker screen by combining a cached city list (chanCityList), the current
 * selection (chanCity) and the device location (stateLocation) into the displayed
 * CitySelectorState on chanModel. On attach it sets the loading flag, starts the city request, and
 * builds the initial state from whatever list is cached at that moment. Search queries rebuild the
 * displayed items from the full, optionally distance-sorted list, and the last query is stored so
 * a later list change reapplies it. Finishing a choice may change the selection and then always
 * updates chanOut. Every port must be assigned before onAttached and must be a Channel2, or the
 * casts throw.
 */
package ua.com.soltetec.components.menu.settings.cityselector

import app.constants.Cities
import app.mvi.ChanViewAction
import app.mvi.Channel2
import app.mvi.ErrorResponse
import app.mvi.ExecutableAction
import app.mvi.StateHolder
import app.mvi.ViewLifecycleAdapter
import cities.CityVM as CityItem
import cities.CitySelectionEvent
import cities.CitySelectorState
import location.LocationComparator
import ua.com.soltetec.models.City
import ua.com.soltetec.models.CityList
import ua.com.soltetec.models.CitySelection
import ua.com.soltetec.models.CurrentLocation

class CitySelectorComponent : ViewLifecycleAdapter() {
    /**
     * The last search query, which showFilteredCities reapplies whenever the city list changes.
     */
    private var currentQuery = ""

    // Cities sorted by distance when the current location is known
    private fun getCitiesSorted(locationState: CurrentLocation): List<City> {
        // The list is sorted only when location is enabled and its location reports non-zero.
        // Otherwise the cached order is returned unchanged.
        return if (locationState.enabled && locationState.location.isNotZero) {
            val comparator = LocationComparator(locationState)
            // sortedWith returns a new list, so the order of the cached CityList in the channel is
            // left as it is.
            val cityList = (chanCityList as Channel2<CityList>).value
            cityList.items.sortedWith(comparator)
        } else {
            (chanCityList as Channel2<CityList>).value.items
        }
    }

    // Ports
    lateinit var chanCityList: ChanViewAction<CityList>
    lateinit var chanOut: ChanViewAction<CitySelectionEvent>
    lateinit var chanModel: ChanViewAction<CitySelectorState>
    lateinit var chanCity: ChanViewAction<CitySelection>
    lateinit var asyncCityList: ExecutableAction<Unit, CityList>
    lateinit var stateLocation: StateHolder<CurrentLocation>

    /**
     * The request is started before the initial state is built, so that state uses the list cached
     * at this point, not the response.
     */
    override fun onAttached() {
        super.onAttached()
        updateCityList()
        (chanModel as Channel2<CitySelectorState>).update(::buildCitySelectionState)
    }

    /**
     * The filter always starts again from the full list, not from the cities already shown. So
     * going from "Ki" back to "K" widens the results again.
     */
    fun onSearchResult(query: String) {
        (chanModel as Channel2<CitySelectorState>).update { state: CitySelectorState -> filterCitiesByQuery(query, state) }
        currentQuery = query
    }

    /**
     * The selection changes only when the id differs from the current one and is found in the
     * cached list. An unknown id leaves it unchanged. chanOut is updated in every case, passing
     * its current event through.
     */
    fun  onComplete(cityId: Int) {
        if ((chanCity as Channel2<CitySelection>).value.city.id != cityId) {
            // Find this city in our cache
            val selected = (chanCityList as Channel2<CityList>).value.items.find { it.id == cityId }
            if (selected != null) {
                (chanCity as Channel2<CitySelection>).update { selection ->
                    selection.copy(selected, true)
                }
            }
        }
        (chanOut as Channel2<CitySelectionEvent>).update { it }
    }

    /**
     * The argument is ignored, and the view is rebuilt from chanCityList.
     */
    fun onCityListChanged(cities: CityList) {
        showCityList()
    }

    /**
     * Show a local version of city data
     */
    private fun showCityList() {
        (chanModel as Channel2<CitySelectorState>).update { state: CitySelectorState ->
            showFilteredCities(state)
        }
    }

    /**
     * Initiate cities request
     */
    private fun updateCityList() {
        (chanModel as Channel2<CitySelectorState>).update(::showLoading)
        // Loading is cleared whatever the outcome. An error, a null response or an empty list all
        // leave chanCityList holding Cities.cities.
        asyncCityList.execute(Unit) { _: Int, error: ErrorResponse?, response: CityList? ->
            (chanModel as Channel2<CitySelectorState>).update(::hideLoading)
            if (error != null || response == null) {
                // Failure
                (chanCityList as Channel2<CityList>).update(::clearCityListState)
            } else {
                // Success
                (chanCityList as Channel2<CityList>).update { _: CityList -> response }
                // Handle empty lists
                if ((chanCityList as Channel2<CityList>).value.items.isEmpty()) {
                    (chanCityList as Channel2<CityList>).update(::clearCityListState)
                }
            }
        }
    }

    /**
     * Maps each City to a CityItem with the same id, name and country code. selectionId is taken
     * from chanCity.
     */
    private fun buildCitySelectionState(model: CitySelectorState): CitySelectorState {
        return model
            .copy(
                cities = getCitiesSorted((stateLocation as Channel2<CurrentLocation>).value).map { repo: City ->
                    CityItem(
                        cityId = repo.id, name = repo.name,
                        countryCode = repo.countryCode
                    )
                },
                selectionId = (chanCity as Channel2<CitySelection>).value.city.id
            )
    }

    private fun showLoading(model: CitySelectorState): CitySelectorState {
        return model.copy(loading = true)
    }

    private fun hideLoading(model: CitySelectorState): CitySelectorState {
        return model.copy(loading = false)
    }

    private fun filterCitiesByQuery(query: String, model: CitySelectorState): CitySelectorState {
        val sortedCities : List<City> = getCitiesSorted((stateLocation as Channel2<CurrentLocation>).value)
        val cities = sortedCities.map { repo: City -> CityItem(
                cityId = repo.id, name = repo.name,
                countryCode = repo.countryCode
            ) }
        // The match is a case-sensitive substring test, so an empty query keeps every city.
        // selectionId is kept from the incoming model.
        val list = cities.filter { city: CityItem -> city.name.contains(query) }
        return model.copy(cities = list)
    }

    /**
     * Show cities matched with a filter query
     */
    private fun showFilteredCities(model: CitySelectorState): CitySelectorState {
        val newState = buildCitySelectionState(model)
        val list = newState.cities
        // Applies the same case-sensitive filter, using the stored query.
        val foundCities = list.filter { city: CityItem -> city.name.contains(currentQuery) }
        return newState.copy(cities = foundCities)
    }

    /**
     * The incoming list is ignored, and the fixed Cities.cities list is returned instead.
     */
    private fun clearCityListState(cities: CityList): CityList {
        return Cities.cities
    }

    /**
     * Runs the search reducer from outside the component. Unlike onSearchResult, it neither stores
     * the query nor updates chanModel.
     */
    companion object {
        /** The state filtered by the search query. */
        fun updateQueryState(component: CitySelectorComponent, query: String, state: CitySelectorState): CitySelectorState =
            component.filterCitiesByQuery(query, state)
    }
}
