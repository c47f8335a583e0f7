package updates

/**
 * State of the in-app update: published on the in-app updates channel and shown as the new
 * version badge while an update is available.
 */
enum class AppUpdateStatus {
    NO_UPDATES, UPDATE_AVAILABLE, IN_PROGRESS, FAILED, CANCELED
}
