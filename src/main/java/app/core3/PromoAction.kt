package app.core3

/**
 * The promo screen offered after a trip is rated.
 */
enum class PromoAction {
    LOTTERY, SOCIAL, APP_REVIEW, RATE_GOOGLE_PLACES
}
