/*
 * Input to the countries component: the preselected country, which may be null.
 */
package app.ui.events

import ua.com.soltetec.countrydata.Country

data class CountriesInput(
    val selectedCountry: Country?,
)
{
    override fun toString(): String = "In(selectedCountry=$selectedCountry)"
}
