/*
 * Pairs a nullable Discount with a nullable load timestamp as one immutable value.
 */
package app.menu

import ua.com.soltetec.models.Discount

data class PreloadedDiscount(
    val dateLoaded: Long?,
    val discount: Discount?,
)
