/*
 * Looks up a Country by its code uppercased in the root locale, falling back to Country.DEFAULT.
 */
package app.garrono

import java.util.Locale

import ua.com.soltetec.countrydata.Country

object CountryLookup {
    @JvmStatic
    fun findCountry(code: String): Country {
        return Country.countries[code.uppercase(Locale.ROOT)] ?: Country.DEFAULT
    }
}
