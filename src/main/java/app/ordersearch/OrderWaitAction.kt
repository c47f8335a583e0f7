package app.ordersearch

/**
 * Clicks and tooltip actions of the order search screen that the view sends to its component.
 */
enum class OrderWaitAction {
    NONE,
    ON_CLICK_CONFIRM,
    ON_CLICK_CANCEL_EDITING,
    ON_CLICK_CLOSE_ERROR,
    ON_CLICK_CREATE_AGAIN,
    ON_CLICK_TARIFF,
    ON_CLICK_OPTIONS,
    ON_CLICK_PAYMENTS,
    ON_CLICK_CANCEL_ORDER,
    ON_CLICK_PORCH,
    ON_CLICK_COMMENT,
    ON_CLICK_ADD_TIPS,
    ON_CLICK_REMOVE_TIPS,
    ON_DISMISS_ADD_TIPS,
    ON_NEVER_SHOW_ADD_TIPS,
    ON_PRICE_DETAILS_TOOLTIP_SHOW,
}
