/*
 * Holds the available countries and the selected one, defaulting to DefaultCountry.ukraine.
 */
package ua.com.soltetec.models

import app.constants.DefaultCountry
import ua.com.soltetec.countrydata.Country

data class CountryList(val current: Country = DefaultCountry.ukraine, val countries: List<Country> = listOf())
