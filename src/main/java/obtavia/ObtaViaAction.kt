package obtavia

/**
 * What the user did in the delivery-info dialog.
 */
enum class ObtaViaAction {
    CLOSE,
    DONT_SHOW_AGAIN,
    CLOSE_BUTTONS,
    CLOSE_VIEW_DIALOG,
}
