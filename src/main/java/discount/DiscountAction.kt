package discount

/**
 * What the discount screen asks for: going back, sharing the promo code, or copying it.
 */
enum class DiscountAction {
    BACK, SHARE, COPY
}
