/*
 * Drives a country picker through shared state channels. On attach it starts an async city-list
 * load and fills the view model from the city list already held in chanCityList. When the load
 * ends, applyCityList either stores the list and refreshes the countries, or stops loading and
 * offers a retry. Selecting a country updates the model, sets the city list's current phone
 * country and emits the choice on chanOut. Back emits a null choice. All the lateinit members must
 * be assigned before onAttached runs.
 */
package ua.com.soltetec.components.auth.countries

import kotlinx.collections.immutable.toImmutableList
import app.ui.events.CountriesAction
import app.ui.events.CountriesInput
import app.ui.events.CountriesOutput
import app.ui.events.CountriesViewModel
import app.ui.events.OnBack
import app.ui.events.OnSelectCountry
import app.ui.events.TryAgain
import app.mvi.ChanViewAction
import app.mvi.ErrorResponse
import app.mvi.ExecutableAction
import app.mvi.Channel2 as StateChan
import app.mvi.ViewLifecycleAdapter
import ua.com.soltetec.countrydata.Country
import ua.com.soltetec.models.CityList

internal class CountriesComponent(private val input: CountriesInput) : ViewLifecycleAdapter() {
    lateinit var chanModel: ChanViewAction<CountriesViewModel>
    lateinit var chanCityList: ChanViewAction<CityList>
    lateinit var asyncCityList: ExecutableAction<Unit, CityList>
    lateinit var chanOut: ChanViewAction<CountriesOutput>

    private fun loadCountryList() {
        (chanModel as StateChan<CountriesViewModel>).update(startRequestCountriesLoading)
        asyncCityList.execute(
            Unit,
            this::applyCityList
        )
    }

    /**
     * The code is stored first and then read back from the model. The lookup runs only over
     * phoneCountries of the current city list. If no country matches, the city list stays as it is
     * and the output carries null.
     */
    private fun selectCountry(countryCode: String) {
        (chanModel as StateChan<CountriesViewModel>).update(selectCountryLambda1(countryCode))
        val selected = (chanModel as StateChan<CountriesViewModel>).value.selectedCountryCode
        val select = (chanCityList as StateChan<CityList>).value.phoneCountries.firstOrNull { country ->
            selected == country.code
        }
        select?.let {
            (chanCityList as StateChan<CityList>).update(
                selectCountryLambda2(it)
            )
        }
        (chanOut as StateChan<CountriesOutput>).update(selectCountryLambda3(select))
    }

    override fun onAttached() {
        super.onAttached()
        // The load is async, so the update below sees the city list as it is now. The loaded list
        // replaces countries later, through loadCityListLambda2.
        loadCountryList()
        (chanModel as StateChan<CountriesViewModel>).update { viewModel ->
            val cityList = (chanCityList as StateChan<CityList>).value
            // Without phone countries, fall back to the countries that have support
            val phoneCountries = cityList.phoneCountries.takeIf { it.isNotEmpty() }
                ?: cityList.countriesWithSupport.map { it.country }
            val countries = phoneCountries.toImmutableList()
            // A country passed in through input takes precedence over the city list's current
            // country.
            val code = input.selectedCountry?.code
                ?: (chanCityList as StateChan<CityList>).value.currentCountry.country.code
            viewModel.copy(countries = countries, selectedCountryCode = code)
        }
    }

    override fun onBack(): Boolean {
        (chanOut as StateChan<CountriesOutput>).update(onBackLambda1)
        // Returning true reports the back press as handled here.
        return true
    }

    fun onViewAction(viewAction: CountriesAction) {
        when (viewAction) {
            is OnBack -> onBack()
            is OnSelectCountry -> selectCountry(viewAction.countryCode)
            is TryAgain -> loadCountryList()
        }
    }

}

private val onBackLambda1 = { it: CountriesOutput ->
    CountriesOutput(null)
}

private fun CountriesComponent.applyCityList(
    error: ErrorResponse?,
    cityList: CityList?
) {
    // Success needs both conditions, so a null list without an error is treated as a failure.
    if (error == null && cityList != null) {
        (chanCityList as StateChan<CityList>).update(loadCityListLambda1(cityList))
        (chanModel as StateChan<CountriesViewModel>).update(loadCityListLambda2(cityList))
    } else (chanModel as StateChan<CountriesViewModel>).update(onErrorLambda1)
}

private val startRequestCountriesLoading = { it: CountriesViewModel -> it.copy(loading = true, showTryAgain = false) }

/**
 * The retry button appears only when nothing is shown. If earlier countries are still listed,
 * showTryAgain stays false.
 */
private val onErrorLambda1 = { it: CountriesViewModel -> it.copy(loading = false, showTryAgain = it.countries.isEmpty()) }

private fun selectCountryLambda1(
    it: String
) = { ci: CountriesViewModel ->
    ci.copy(selectedCountryCode = it)
}

private fun selectCountryLambda2(
    it: Country
) = { s: CityList ->
    s.copy(currentPhoneCountry = it)
}

private fun selectCountryLambda3(
    select: Country?
) = { it: CountriesOutput ->
    CountriesOutput(select)
}

/**
 * The previous city list is ignored and replaced whole.
 */
private fun loadCityListLambda1(
    it: CityList
) = { c: CityList ->
    it
}

/**
 * Only phoneCountries are used here, with no fallback to countriesWithSupport as in onAttached.
 * selectedCountryCode is left unchanged.
 */
private fun loadCityListLambda2(
    it: CityList
) =
    { c: CountriesViewModel ->
        c.copy(
            countries = it.phoneCountries.toImmutableList(),
            loading = false
        )
    }
