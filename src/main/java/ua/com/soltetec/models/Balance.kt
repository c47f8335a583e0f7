/*
 * Pairs a currency with an amount; both default to empty or zero.
 */
package ua.com.soltetec.models

import ua.com.soltetec.countrydata.Currency

data class Balance(
    val currency: Currency = Currency(),
    val balance: Double = 0.0
)
