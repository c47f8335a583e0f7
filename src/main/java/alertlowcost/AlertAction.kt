package alertlowcost

/**
 * What the user did in the low-cost tariff info dialog.
 */
enum class AlertAction {
    CLOSE,
    DONT_SHOW_AGAIN,
    CLOSE_BUTTONS,
    CLOSE_VIEW_DIALOG,
}
