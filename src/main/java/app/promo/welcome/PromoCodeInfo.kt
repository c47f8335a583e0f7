/*
 * Pre-formatted discount text and trip count of a promo code.
 */
package app.promo.welcome

data class PromoCodeInfo(
    val discountValueFormatted: String,
    val numberOfTrips: Int
)
