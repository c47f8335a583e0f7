package app.rateapp

/** The rating dialog's choices: rate now, cancel, or never ask again. */
enum class RateAction {
    RATE, CANCEL, DONT_SHOW_ANYMORE
}
