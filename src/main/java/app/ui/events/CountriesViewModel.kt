/*
 * Immutable state the countries view renders: the country list, the selected country's code, and
 * loading and retry flags. The defaults give an empty, idle state, which registerDefaults uses as
 * the model channel's first value.
 */
package app.ui.events

import kotlinx.collections.immutable.ImmutableList as ReadOnlyList
import kotlinx.collections.immutable.persistentListOf
import ua.com.soltetec.countrydata.Country

data class CountriesViewModel(
    val countries: ReadOnlyList<Country> = persistentListOf(),
    val selectedCountryCode: String? = null,
    val loading: Boolean = false,
    val showTryAgain: Boolean = false,
)
{
    override fun toString(): String =
        "ViewModel(countries=$countries, selectedCountryCode=$selectedCountryCode, loading=$loading, showTryAgain=$showTryAgain)"
}
