/*
 * Holds one ride tariff, with a default for every field so an empty Tariff() can be built. It
 * nests the pricing details, estimate, options and currency, and derives an icon and category
 * flags from the id string on each read.
 */
package ua.com.soltetec.models

import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.models.order.Option

data class Tariff(
        val id: String = "",
        val color: Int = 0,
        val name: String = "",
        val description: String = "",
        val details: TariffDetails = TariffDetails(),
        val estimate: EstimateTariff = EstimateTariff(),
        val services: List<Option> = emptyList(),
        val defaultPromocodeId: String = "",
        val defaultPaymentMethodId: String? = null,
        val currency: Currency = Currency()
) {

    // ETA in whole minutes (at least 1), or -1 when no positive estimate is known
    fun formatEta(): Int =
            (estimate.eta / 60f).takeIf { it > 0 }?.let { Math.max(1, it.toInt()) } ?: -1

    /**
     * Computed by Car.getCarIcon on every access rather than stored.
     */
    val tariffIcon: Int
        get() = Car.getCarIcon(id)

    /**
     * Exact, case-sensitive match on id, like the two flags below.
     */
    val isDelivery: Boolean
        get() = id == "EXPRESS"

    val isLowcost: Boolean
        get() = id == "LOWCOST"

    val isVolunteer: Boolean
        get() = id == "VOLUNTEER"
}
