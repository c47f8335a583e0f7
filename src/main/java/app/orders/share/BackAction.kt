package app.orders.share

/**
 * What the user did in the passengers count alert.
 */
enum class BackAction {
    PLUS,
    MINUS,
    BACK,
    OK,
}
