/*
 * Holds the city list along with per-country support and login settings, and finds a city's
 * support info by checking the city's own entry first and then its country's entry.
 */
package ua.com.soltetec.models

import androidx.annotation.Keep
import app.constants.DefaultCountry
import ua.com.soltetec.countrydata.Country
import ua.com.soltetec.models.auth.AuthType

@Keep
data class CityList @JvmOverloads constructor(
    val items: List<City> = listOf(),
    val countriesWithSupport: List<City.CountryWithSupportAndAuthTypes> = listOf(),
    val currentCountry: City.CountryWithSupportAndAuthTypes =
        City.CountryWithSupportAndAuthTypes(DefaultCountry.ukraine, null, listOf()),
    val phoneCountries: List<Country> = listOf(),
    val currentPhoneCountry: Country = DefaultCountry.ukraine,
) {
    /**
     * Falls back to SMS when the current country's auth types are null or empty.
     */
    val authTypes
        get() = currentCountry.authTypes?.takeIf { it.isNotEmpty() } ?: listOf(AuthType.Sms)

    fun getSupportInfoForCity(city: City): City.SupportInfo? {
        val supportedByCity = items.firstOrNull { it.id == city.id }

        supportedByCity?.supportInfo?.let { return it }

        // Reached only when the city is not listed or has no support info, and matches on the
        // country code.
        val supportedByCountry = countriesWithSupport.firstOrNull { it.country.code == city.countryCode }

        supportedByCountry?.supportInfo?.let { return it }

        return null
    }
}
