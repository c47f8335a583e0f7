package app.core2

/**
 * The app's live connection to its server; OrderSocketClient is the one the activity registers
 * as a service.
 */
interface ServerConnection
