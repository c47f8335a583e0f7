package notifications

/**
 * Push "type" values the app acts on; any other value is shown as a plain notification.
 */
enum class NotificationType {
    LOCATION_ARRIVED,
    ORDER_CHAT,
    CLIENT_LOYALTY_PROGRAM_NEW,
}
