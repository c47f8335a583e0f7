/*
 * Holds the values for a price-details tooltip: distance as a number, most amounts already
 * formatted as strings, and flags for minimum price and high demand.
 */
package app.neworder

/**
 * Only surcharge may be null, and options holds pairs of strings.
 */
data class TooltipPriceDetailsViewModel(
    val distance: Double,
    val cost: String,
    val costBase: String,
    val costPoints: String,
    val tips: String,
    val promo: String,
    val surcharge: String?,
    val options: List<Pair<String, String>>,
    val isMinPrice: Boolean,
    val highDemand: Boolean
) {
    // Fields are listed in a different order than the constructor parameters
    override fun toString(): String =
        "TooltipPriceDetailsViewModel(cost=$cost, costBase=$costBase, costPoints=$costPoints, tips=$tips, " +
            "distance=$distance, promo=$promo, isMinPrice=$isMinPrice, options=$options, " +
            "highDemand=$highDemand, surcharge=$surcharge)"
}
