package chat

/**
 * The network connection as the help desk chat sees it: requests run while it is OK and wait
 * while it is LOST.
 */
enum class ComponentFactory {
    OK, LOST
}
