package app.core2

/**
 * Marks an app-wide handler that ClientApplication creates once and keeps.
 */
interface BackAction
