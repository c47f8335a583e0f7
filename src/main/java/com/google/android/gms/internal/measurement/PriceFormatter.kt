package com.google.android.gms.internal.measurement

import app.session2.NumberFormats
import ua.com.soltetec.countrydata.Currency

/**
 * Formats a price with its currency symbol.
 */
object PriceFormatter {
    /**
     * The value is rounded as [Currency.roundPrice] does, whole values drop the decimals, and the
     * symbol stands before the amount for GBP and after it otherwise: 57.5 UAH gives "58₴".
     */
    @JvmStatic
    fun formatPrice(value: Double, currency: Currency): String {
        val amount = NumberFormats.formatTrimmed(currency.roundPrice(value))
        return if (currency.code == "GBP") currency.symbol + amount else amount + currency.symbol
    }
}
