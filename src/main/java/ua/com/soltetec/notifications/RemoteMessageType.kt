package ua.com.soltetec.notifications

/**
 * Types of remote messages.
 */
enum class RemoteMessageType {
    MESSAGE,
    ORDER_STATUS,
    DEBT;

    /**
     * The empty companion object lets extension functions and properties be declared on the type
     * itself.
     */
    companion object
}
