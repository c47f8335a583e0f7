package discount

/**
 * Wraps one DiscountAction. The result channel starts at BACK.
 */
data class ViewResult(val action: DiscountAction)
