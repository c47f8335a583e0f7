/*
 * Holds a tooltip's price breakdown. The amounts come as ready strings, distance is the only
 * number, and options are string pairs.
 */
package app.ordersearch

data class TooltipPriceDetailsViewModel(
    val cost: String,
    val costBase: String,
    val costPoints: String,
    val tips: String,
    val distance: Double,
    val promo: String,
    val isMinPrice: Boolean,
    val options: List<Pair<String, String>>,
    val highDemand: Boolean,
    val surcharge: String?
)
