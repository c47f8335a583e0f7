package app.ui.events

import collections.ReadOnlyList
import lists.NoArgs
import ua.com.soltetec.countrydata.Country

/**
 * Defaults give the first state: empty list, nothing selected, not loading, no retry prompt.
 */
data class CountriesViewModel(
    val countries: ReadOnlyList<Country> = NoArgs.empty,
    val selectedCountryCode: String? = null,
    val loading: Boolean = false,
    val showTryAgain: Boolean = false,
)
{
    override fun toString(): String =
        "ViewModel(countries=$countries, selectedCountryCode=$selectedCountryCode, loading=$loading, showTryAgain=$showTryAgain)"
}
