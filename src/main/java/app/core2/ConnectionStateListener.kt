package app.core2

/**
 * Marks a listener of the location providers' state.
 */
interface ConnectionStateListener
