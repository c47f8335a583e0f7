/*
 * All flags default to false and details to null, so the no-argument form has everything off.
 */
package app.ordersearch

data class TooltipViewModel(
    val showAddTips: Boolean = false,
    val showAddTipsAnimation: Boolean = false,
    val priceDetailsTooltip: TooltipPriceDetailsViewModel? = null
)
