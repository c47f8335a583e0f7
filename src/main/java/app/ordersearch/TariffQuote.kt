/*
 * Pairs a tariff with its base and final price as doubles.
 */
package app.ordersearch

import ua.com.soltetec.models.Tariff

class TariffQuote(
    val tariff: Tariff,
    val basePrice: Double,
    val finalPrice: Double
)
