package app.orderoptions

import ua.com.soltetec.countrydata.Country
import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.models.Passenger
import ua.com.soltetec.models.order.Option

/**
 * Input of the order options screen: the tariff's options, the ids chosen and not available, the
 * passenger and country, the currency of the prices, and the order kind.
 */
data class OrderOptionsIn(
    val options: List<Option>,
    val selectedOptions: List<String>,
    val notAvailableOptions: List<String>,
    val passenger: Passenger,
    val country: Country,
    val currency: Currency,
    val isDelivery: Boolean,
    val isActiveOrder: Boolean,
)
