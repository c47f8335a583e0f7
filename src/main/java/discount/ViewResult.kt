package discount

/**
 * Wraps one Action of the discount screen. The result channel starts at BACK.
 */
data class ViewResult(val action: Action) {
    enum class Action {
        BACK,
        SHARE_PROMO,
        SHOW_TOAST
    }
}
