/*
 * A null code looks up the null key, and any miss on the root-locale uppercased code yields
 * Currency.DEFAULT.
 */
package app.garrono

import java.util.Locale

import ua.com.soltetec.countrydata.Currency

object CurrencyLookup {
    @JvmStatic
    fun findCurrency(code: String?): Currency {
        return Currency.currencies[code?.uppercase(Locale.ROOT)] ?: Currency.DEFAULT
    }
}
