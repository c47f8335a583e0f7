/*
 * Declares six remote message kinds plus an empty companion object.
 */
package ua.com.soltetec.notifications

/**
 * Types of remote messages.
 */
enum class RemoteMessageType {
    MESSAGE,
    ORDER_STATUS,
    DEBT,
    LOCATION_ARRIVED,
    ORDER_CHAT,
    CLIENT_LOYALTY_PROGRAM_NEW;

    companion object
}
