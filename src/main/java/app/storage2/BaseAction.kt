package app.storage2

/**
 * Base of the actions that the trip check screen returns: a comment or a tip.
 */
abstract class BaseAction
