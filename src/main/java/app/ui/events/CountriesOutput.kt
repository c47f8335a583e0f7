/*
 * Result of the countries screen: the chosen country, which may be null.
 */
package app.ui.events

import ua.com.soltetec.countrydata.Country

data class CountriesOutput(
    val selectedCountry: Country?,
)
{
    override fun toString(): String = "Out(selectedCountry=$selectedCountry)"
}
