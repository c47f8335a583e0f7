package alert

/**
 * The confirmation method picked in the choose-method alert.
 */
enum class AlertResultStatus {
    SMS,
    CALL,
    TELEGRAM,
}
