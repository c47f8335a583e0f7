/*
 * Picks the current city from the device location and a city list, and publishes it through
 * chanCity together with matching support info in chanSupportInfo. The list is loaded through
 * asyncCityList. When a load fails or returns nothing, the built-in Cities.cities list is used,
 * and failed loads are retried a bounded number of times. When no city can be determined,
 * childCitySelector is bound so the user can choose, and it is unbound once a choice arrives. A
 * manual city change during the session stops location updates from overriding the city. All
 * lateinit channels must be assigned before onAttached or any callback runs.
 */
package ua.com.soltetec.components.citylocator

import cities.CitySelectionEvent
import app.constants.Cities
import app.mvi.ChanViewAction
import app.mvi.ChildComponent
import app.mvi.ExecutableAction
import app.mvi.StateHolder
import app.mvi.ViewLifecycleAdapter
import ua.com.soltetec.models.City
import ua.com.soltetec.models.CityList
import ua.com.soltetec.models.CitySelection
import ua.com.soltetec.models.CurrentLocation

class CityLocatorComponent : ViewLifecycleAdapter() {
    companion object {
        /** The selection moved to the first of the captured cities, as not manual. */
        @JvmStatic
        fun selectFirstCity(cities: List<*>, selection: CitySelection): CitySelection =
            selection.copy(cities.first() as City, false)
    }


    lateinit var childCitySelector: ChildComponent<Unit>
    /**
     * The counter is never reset, so at most three retries follow the first failed load over this
     * component's lifetime.
     */
    private val cityListMaxRequestedCount = 3
    /**
     * True only after the loader returns a non-empty list; a fallback list leaves it false.
     */
    private var isCitiesListLoaded: Boolean = false
    private var isNewCitySelectedManuallyInThisAppSession: Boolean = false
    private var cityListRequestedCount = 0

    lateinit var chanCity: ChanViewAction<CitySelection>
    lateinit var asyncCityList: ExecutableAction<Unit, CityList>
    lateinit var chanCityList: ChanViewAction<CityList>
    lateinit var chanLocation: StateHolder<CurrentLocation>
    lateinit var chanSupportInfo: ChanViewAction<City.SupportInfo>

    private fun detectCity(loc: CurrentLocation) {
        val cityList = chanCityList.value.items
        if (cityList.isEmpty()) return
        // A zero location cannot be matched. The selector opens only if no city is set, permission
        // was already asked and location is disabled.
        if (loc.location.isZero) {
            if (chanCity.value.city.isEmpty && loc.permissionsAsked && !loc.enabled) {
                childCitySelector.bind(Unit)
            }
            return
        }

        // The first city whose area contains the location wins. It is stored as non-manual, and
        // chanCity is updated only if its id differs.
        cityList.forEach { city ->
            if (city.contains(loc.location)) {
                chanSupportInfo.update { chanCityList.value.getSupportInfoForCity(city) ?: City.SupportInfo() }
                if (chanCity.value.city.id != city.id) {
                    chanCity.update { it.copy(city, false) }
                }
                return
            }
        }

        if (chanCity.value.city.isEmpty) {
            childCitySelector.bind(Unit)
        }
    }

    private fun loadOrUpdateCityList(loc: CurrentLocation) {
        if (isCitiesListLoaded) {
            detectCity(loc)
        } else {
            tryUpdateCityList()
        }
    }

    private fun tryUpdateCityList() {
        if (asyncCityList.isInProgress()) return
        if (isCitiesListLoaded) return
        // On failure, the fallback list is published, detection runs on it, and another request is
        // made while the retry limit allows.
        asyncCityList.execute(Unit) { _, err, cityList ->
            if (err != null || cityList == null) {
                chanCityList.update { Cities.cities }
                detectCity(chanLocation.value)
                // Retries a limited number of times while no cities have been loaded
                if (!isCitiesListLoaded) {
                    if (cityListRequestedCount < cityListMaxRequestedCount) {
                        cityListRequestedCount += 1
                        tryUpdateCityList()
                    }
                }
                return@execute
            }

            chanCityList.update { cityList }
            isCitiesListLoaded = cityList.items.isNotEmpty()

            if (chanCityList.value.items.isEmpty()) {
                chanCityList.update { Cities.cities }
            }

            // When a city is already chosen, it is replaced by the entry with the same id from the
            // new list, keeping its manual flag. If that id is missing, detection chooses again.
            if (!chanCity.value.city.isEmpty) {
                val cityOfCl = chanCityList.value.items.find { it.id == chanCity.value.city.id }
                if (cityOfCl != null) {
                    chanCity.update { it.copy(city = cityOfCl) }
                    chanSupportInfo.update { chanCityList.value.getSupportInfoForCity(cityOfCl) ?: City.SupportInfo() }
                } else {
                    detectCity(chanLocation.value)
                }
            } else {
                detectCity(chanLocation.value)
            }
        }
    }

    override fun onAttached() {
        super.onAttached()
        // Until permission has been asked, no list is requested; onLocationChanged starts the load
        // later.
        if (chanLocation.value.permissionsAsked) {
            tryUpdateCityList()
        }
    }

    fun onCitySelected(out: CitySelectionEvent) {
        childCitySelector.unbind()
    }

    /**
     * Only a manual change to a different id counts. Support info is recomputed for every call,
     * even when the city is unchanged.
     */
    fun onCityChanged(city: CitySelection, oldCity: CitySelection) {
        if (city.city.id != oldCity.city.id && city.manuallySelection) {
            isNewCitySelectedManuallyInThisAppSession = true
        }
        chanSupportInfo.update { chanCityList.value.getSupportInfoForCity(city.city) ?: City.SupportInfo() }
    }

    fun onDetectCity(cityId: Int) {
        tryUpdateCityList()
        // Searches whatever chanCityList holds at this point. When the id is not found and no city
        // is set, the first listed city is chosen as non-manual.
        chanCityList.value.items.run {
            find { it.id == cityId }?.apply {
                if (chanCity.value.city.id != id) {
                    chanCity.update { it.copy(this, false) }
                }
            } ?: run {
                if (chanCity.value.city.isEmpty && chanCityList.value.items.firstOrNull() != null) {
                    chanCity.update { it.copy(first(), false) }
                }
            }
        }
    }

    fun onLocationChanged(loc: CurrentLocation) {
        if (!loc.permissionsAsked) return

        // With no city set, a real location starts loading or detection. A zero location opens the
        // selector only when location is disabled or not granted. With a city set, only a non-zero
        // location re-detects, and only if nothing was picked manually this session.
        if (chanCity.value.city.isEmpty) {
            if (loc.location.isNotZero) {
                loadOrUpdateCityList(loc)
                return
            }
            if (!loc.enabled || !loc.permissionsGranted) {
                childCitySelector.bind(Unit)
            }
        } else if (loc.location.isNotZero && !isNewCitySelectedManuallyInThisAppSession) {
            loadOrUpdateCityList(loc)
        }
    }
}
