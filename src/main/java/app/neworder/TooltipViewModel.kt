/*
 * Wraps an optional price-details tooltip model, which may be null.
 */
package app.neworder

data class TooltipViewModel(val priceDetailsTooltip: TooltipPriceDetailsViewModel?)
