package ua.com.soltetec.notifications

/**
 * Actions a remote message can request.
 */
enum class RemoteMessageAction {
    SHOW_PROMOCODE,
    SHOW_MESSAGES,
    SHOW_DONATIONS,
    SHOW_DEBT;

    /**
     * The empty companion object lets extension functions and properties be declared on the type
     * itself.
     */
    companion object
}
